/*
 * Connects BuyResultActivity to its layout in the same way as the purchase screen's binding. Each
 * view is found by id in source, cast and stored in target, and the back icon and back button get
 * a click listener that forwards to target.onClick. unbind clears those fields, detaches the two
 * listeners, drops target and throws if called again.
 */
package com.obbevan.feizhuan.ui.activity.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;

public class BuyResultActivity_ViewBinding<T extends BuyResultActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views, kept only so unbind can detach their listeners.
   */
  private View leftImgView;

  private View btnBackView;

  @UiThread
  public BuyResultActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftImg, "field 'leftImg' and method 'onClick'");
    target.leftImg = Utils.castView(view, R.id.leftImg, "field 'leftImg'", ImageView.class);
    leftImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.centerTv, "field 'centerTv'", TextView.class);
    // rightImg and the three text views are bound with no listener.
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.llBuyResult = Utils.findRequiredViewAsType(source, R.id.ll_buy_result, "field 'llBuyResult'", LinearLayout.class);
    target.tvQishu = Utils.findRequiredViewAsType(source, R.id.tv_qishu, "field 'tvQishu'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvTishi = Utils.findRequiredViewAsType(source, R.id.tv_tishi, "field 'tvTishi'", TextView.class);
    // The back button uses the same debouncing listener as the icon, so quick repeat taps are
    // filtered.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", Button.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings are already cleared, so a repeat call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftImg = null;
    target.centerTv = null;
    target.rightImg = null;
    target.llBuyResult = null;
    target.tvQishu = null;
    target.tvDate = null;
    target.tvTishi = null;
    target.btnBack = null;

    // The listeners hold target, so they are removed before the views are released.
    leftImgView.setOnClickListener(null);
    leftImgView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;

    this.target = null;
  }
}
