/*
 * Connects LotteryDetailActivity's fields to views in the inflated layout and forwards clicks on
 * five of those views to its onClick. unbind undoes both. The constructor looks up each view by
 * id, casts it to the field's type, and keeps each clickable view in a private field so unbind can
 * remove its listener. unbind nulls every bound field and listener and clears target, so it may
 * run only once per binding.
 */
package com.obbevan.feizhuan.ui.activity.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;

public class LotteryDetailActivity_ViewBinding<T extends LotteryDetailActivity> implements Unbinder {
  /**
   * Null after unbind; unbind relies on this to detect a second call.
   */
  protected T target;

  /**
   * Views that carry listeners are kept only so unbind can remove them.
   */
  private View viewLeftImg;

  private View viewSubmit;

  private View viewSelectCount;

  private View viewSelectZhifubao;

  private View viewEdit;

  @UiThread
  public LotteryDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftImg, "field 'leftImg' and method 'onClick'");
    target.leftImg = Utils.castView(view, R.id.leftImg, "field 'leftImg'", ImageView.class);
    viewLeftImg = view;
    // The debouncing listener drops repeat taps that arrive before the previous tap is handled,
    // then passes the view to onClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.centerTv, "field 'centerTv'", TextView.class);
    target.tvIssue = Utils.findRequiredViewAsType(source, R.id.tv_issue, "field 'tvIssue'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.gvNumber = Utils.findRequiredViewAsType(source, R.id.gv_number, "field 'gvNumber'", GridView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvMoneyTaxy = Utils.findRequiredViewAsType(source, R.id.tv_money_taxy, "field 'tvMoneyTaxy'", TextView.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cb_select_count, "field 'cbSelectCount' and method 'onClick'");
    target.cbSelectCount = Utils.castView(view, R.id.cb_select_count, "field 'cbSelectCount'", CheckBox.class);
    viewSelectCount = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cb_select_zhifubao, "field 'cbSelectZhifubao' and method 'onClick'");
    target.cbSelectZhifubao = Utils.castView(view, R.id.cb_select_zhifubao, "field 'cbSelectZhifubao'", CheckBox.class);
    viewSelectZhifubao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvCountName = Utils.findRequiredViewAsType(source, R.id.tv_count_name, "field 'tvCountName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_edit, "field 'ivEdit' and method 'onClick'");
    target.ivEdit = Utils.castView(view, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
    viewEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.llEditUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_edit_user_info, "field 'llEditUserInfo'", LinearLayout.class);
    // tv_submit is looked up only to attach its listener; the activity has no field for it, so the
    // view lives only in viewSubmit.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call fails here instead of touching views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftImg = null;
    target.centerTv = null;
    target.tvIssue = null;
    target.tvState = null;
    target.gvNumber = null;
    target.tvMoney = null;
    target.tvMoneyTaxy = null;
    target.tvOrder = null;
    target.cbSelectCount = null;
    target.cbSelectZhifubao = null;
    target.tvCountName = null;
    target.tvCount = null;
    target.ivEdit = null;
    target.llUserInfo = null;
    target.etCount = null;
    target.etName = null;
    target.llEditUserInfo = null;

    // Removing the listeners stops these views from holding a reference back to the target
    // activity.
    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;
    viewSelectCount.setOnClickListener(null);
    viewSelectCount = null;
    viewSelectZhifubao.setOnClickListener(null);
    viewSelectZhifubao = null;
    viewEdit.setOnClickListener(null);
    viewEdit = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;

    this.target = null;
  }
}
