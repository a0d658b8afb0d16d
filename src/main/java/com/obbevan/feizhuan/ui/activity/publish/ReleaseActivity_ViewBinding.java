/*
 * Wires ReleaseActivity's publish form to its layout through ButterKnife. The constructor resolves
 * every form view by id into the activity's fields. Six of them, leftImg, ivApk, riv1, riv2,
 * tvValidateDate and btnRelease, get click listeners that all call the activity's single
 * onViewClicked, which therefore has to tell them apart by view id. unbind nulls each field,
 * detaches those six listeners and clears target, so each instance can be unbound only once.
 */
package com.obbevan.feizhuan.ui.activity.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obbevan.feizhuan.R;

public class ReleaseActivity_ViewBinding<T extends ReleaseActivity> implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  protected T target;

  /**
   * Each clickable view is also held here, because unbind nulls the activity's fields before
   * removing listeners and needs these references to do it.
   */
  private View viewLeftImg;

  private View viewIvApk;

  private View viewRiv1;

  private View viewRiv2;

  private View viewTvValidateDate;

  private View viewBtnRelease;

  @UiThread
  public ReleaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftImg, "field 'leftImg' and method 'onViewClicked'");
    target.leftImg = Utils.castView(view, R.id.leftImg, "field 'leftImg'", ImageView.class);
    viewLeftImg = view;
    // DebouncingOnClickListener drops a repeat click that arrives before its posted re-enable
    // runs, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onViewClicked can switch on its id. The callback uses the
        // final constructor parameter, not this.target, so clearing this.target alone would not
        // stop it; that is why unbind also removes the listener.
        target.onViewClicked(v);
      }
    });
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.centerTv, "field 'centerTv'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    // Ids and field names do not always match letter for letter (ll_endtime binds to llEndTime,
    // and ll_web sits beside etLink), so search by id when editing the layout.
    target.etTaskName = Utils.findRequiredViewAsType(source, R.id.et_task_name, "field 'etTaskName'", EditText.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    target.etDescription = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDescription'", EditText.class);
    target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
    // cb_regedit and cb_play must be CheckBox views; any other class fails the type check.
    target.cbRegedit = Utils.findRequiredViewAsType(source, R.id.cb_regedit, "field 'cbRegedit'", CheckBox.class);
    target.cbPlay = Utils.findRequiredViewAsType(source, R.id.cb_play, "field 'cbPlay'", CheckBox.class);
    // spinner_time must be a Spinner; another widget with this id fails the type check.
    target.spinnerTime = Utils.findRequiredViewAsType(source, R.id.spinner_time, "field 'spinnerTime'", Spinner.class);
    target.llExplain = Utils.findRequiredViewAsType(source, R.id.ll_explain, "field 'llExplain'", LinearLayout.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.etNumber = Utils.findRequiredViewAsType(source, R.id.et_number, "field 'etNumber'", EditText.class);
    target.llNum = Utils.findRequiredViewAsType(source, R.id.ll_num, "field 'llNum'", LinearLayout.class);
    target.etInviteCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInviteCode'", EditText.class);
    target.llInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_invite_code, "field 'llInviteCode'", LinearLayout.class);
    target.etWechatNo = Utils.findRequiredViewAsType(source, R.id.et_wechat_no, "field 'etWechatNo'", EditText.class);
    target.llWechatNo = Utils.findRequiredViewAsType(source, R.id.ll_wechat_no, "field 'llWechatNo'", LinearLayout.class);
    target.etLink = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'etLink'", EditText.class);
    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
    target.etRelated = Utils.findRequiredViewAsType(source, R.id.et_related, "field 'etRelated'", EditText.class);
    target.llRelated = Utils.findRequiredViewAsType(source, R.id.ll_related, "field 'llRelated'", LinearLayout.class);
    // ivApk is both stored and clickable, so it takes findRequiredView followed by castView rather
    // than findRequiredViewAsType.
    view = Utils.findRequiredView(source, R.id.iv_apk, "field 'ivApk' and method 'onViewClicked'");
    target.ivApk = Utils.castView(view, R.id.iv_apk, "field 'ivApk'", ImageView.class);
    viewIvApk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The package name and size views are bound as plain TextViews with no listener.
    target.tvPackageName = Utils.findRequiredViewAsType(source, R.id.tv_package_name, "field 'tvPackageName'", TextView.class);
    target.tvPackageSize = Utils.findRequiredViewAsType(source, R.id.tv_package_size, "field 'tvPackageSize'", TextView.class);
    target.llApk = Utils.findRequiredViewAsType(source, R.id.ll_apk, "field 'llApk'", LinearLayout.class);
    // riv_1 and riv_2 must be RoundedImageView, not plain ImageView. Both call the same
    // onViewClicked, so the handler tells them apart by R.id.riv_1 and R.id.riv_2.
    view = Utils.findRequiredView(source, R.id.riv_1, "field 'riv1' and method 'onViewClicked'");
    target.riv1 = Utils.castView(view, R.id.riv_1, "field 'riv1'", RoundedImageView.class);
    viewRiv1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.riv_2, "field 'riv2' and method 'onViewClicked'");
    target.riv2 = Utils.castView(view, R.id.riv_2, "field 'riv2'", RoundedImageView.class);
    viewRiv2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.llImg = Utils.findRequiredViewAsType(source, R.id.ll_img, "field 'llImg'", LinearLayout.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.llLabel0 = Utils.findRequiredViewAsType(source, R.id.ll_label0, "field 'llLabel0'", LinearLayout.class);
    // gv_label must be a GridView for the type check to pass.
    target.gvLabel = Utils.findRequiredViewAsType(source, R.id.gv_label, "field 'gvLabel'", GridView.class);
    target.llEndTime = Utils.findRequiredViewAsType(source, R.id.ll_endtime, "field 'llEndTime'", LinearLayout.class);
    // tvValidateDate is a TextView that also takes clicks, routed to onViewClicked like the
    // others.
    view = Utils.findRequiredView(source, R.id.tv_validate_date, "field 'tvValidateDate' and method 'onViewClicked'");
    target.tvValidateDate = Utils.castView(view, R.id.tv_validate_date, "field 'tvValidateDate'", TextView.class);
    viewTvValidateDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etBeizhu = Utils.findRequiredViewAsType(source, R.id.et_beizhu, "field 'etBeizhu'", EditText.class);
    target.llNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'llNote'", LinearLayout.class);
    // cbUserProtocol gets no click listener here; its checked state is left to the activity.
    target.cbUserProtocol = Utils.findRequiredViewAsType(source, R.id.cb_user_protocol, "field 'cbUserProtocol'", CheckBox.class);
    // btnRelease is the last clickable view and, like the rest, ends up in onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_release, "field 'btnRelease' and method 'onViewClicked'");
    target.btnRelease = Utils.castView(view, R.id.btn_release, "field 'btnRelease'", Button.class);
    viewBtnRelease = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first and listeners removed after; the order is free because the clickable
    // views were saved in the view fields.
    target.leftImg = null;
    target.centerTv = null;
    target.rightImg = null;
    target.etTaskName = null;
    target.llName = null;
    target.etDescription = null;
    target.llDescription = null;
    target.cbRegedit = null;
    target.cbPlay = null;
    target.spinnerTime = null;
    target.llExplain = null;
    target.etPrice = null;
    target.llPrice = null;
    target.etNumber = null;
    target.llNum = null;
    target.etInviteCode = null;
    target.llInviteCode = null;
    target.etWechatNo = null;
    target.llWechatNo = null;
    target.etLink = null;
    target.llWeb = null;
    target.etRelated = null;
    target.llRelated = null;
    target.ivApk = null;
    target.tvPackageName = null;
    target.tvPackageSize = null;
    target.llApk = null;
    target.riv1 = null;
    target.riv2 = null;
    target.llPic = null;
    target.llImg = null;
    target.llLabel = null;
    target.llLabel0 = null;
    target.gvLabel = null;
    target.llEndTime = null;
    target.tvValidateDate = null;
    target.etBeizhu = null;
    target.llNote = null;
    target.cbUserProtocol = null;
    target.btnRelease = null;

    // Removing each listener drops the view's reference to the anonymous listener, which holds the
    // activity.
    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;
    viewIvApk.setOnClickListener(null);
    viewIvApk = null;
    viewRiv1.setOnClickListener(null);
    viewRiv1 = null;
    viewRiv2.setOnClickListener(null);
    viewRiv2 = null;
    viewTvValidateDate.setOnClickListener(null);
    viewTvValidateDate = null;
    viewBtnRelease.setOnClickListener(null);
    viewBtnRelease = null;

    // Clearing target last marks the binding as released for the check at the top.
    this.target = null;
  }
}
