/*
 * Connects TaskDetailActivity's view fields to the views of its layout and routes taps on four of
 * them to the activity's onClick. The constructor looks up each view in source by resource id,
 * casts it to the field's type and stores it on target. It must therefore run after the layout is
 * in place and before the activity reads any of those fields. The four clickable views are also
 * kept here so unbind can detach their listeners after nulling the activity's fields. unbind may
 * run once; a second call throws because target has been cleared.
 */
package com.obbevan.feizhuan.ui.activity.task;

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

import com.makeramen.roundedimageview.RoundedImageView;
import com.obbevan.feizhuan.R;

public class TaskDetailActivity_ViewBinding<T extends TaskDetailActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared at the end of unbind; a null value marks the binding as
   * already released.
   */
  protected T target;

  /**
   * Held only so unbind can still reach the view to remove its click listener after the activity's
   * own field has been nulled.
   */
  private View viewLeftImg;

  private View viewAllSteps;

  private View viewImg1;

  private View viewImg2;

  @UiThread
  public TaskDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the quoted description if the id is absent from source, so a
    // layout without leftImg stops the activity from binding at all.
    view = Utils.findRequiredView(source, R.id.leftImg, "field 'leftImg' and method 'onClick'");
    // castView checks the found view against ImageView and names the field in the error on a
    // mismatch.
    target.leftImg = Utils.castView(view, R.id.leftImg, "field 'leftImg'", ImageView.class);
    viewLeftImg = view;
    // The debouncing listener ignores further taps until the current one has been handled, then
    // forwards to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four clickable views call the same onClick, so the activity must tell them apart by
        // v.getId().
        target.onClick(v);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept in this class.
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.centerTv, "field 'centerTv'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.llLabel = Utils.findRequiredViewAsType(source, R.id.ll_label, "field 'llLabel'", LinearLayout.class);
    target.tvDesc1 = Utils.findRequiredViewAsType(source, R.id.tv_desc1, "field 'tvDesc1'", TextView.class);
    target.llDescription = Utils.findRequiredViewAsType(source, R.id.ll_description, "field 'llDescription'", LinearLayout.class);
    target.llSteps = Utils.findRequiredViewAsType(source, R.id.ll_steps, "field 'llSteps'", LinearLayout.class);
    // llAllSteps is bound like leftImg: kept in viewAllSteps and given its own debounced listener
    // that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.ll_all_steps, "field 'llAllSteps' and method 'onClick'");
    target.llAllSteps = Utils.castView(view, R.id.ll_all_steps, "field 'llAllSteps'", LinearLayout.class);
    viewAllSteps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvInvitecode = Utils.findRequiredViewAsType(source, R.id.tv_invitecode, "field 'tvInvitecode'", TextView.class);
    target.llInviteCode = Utils.findRequiredViewAsType(source, R.id.ll_invite_code, "field 'llInviteCode'", LinearLayout.class);
    target.tvWechatId = Utils.findRequiredViewAsType(source, R.id.tv_wechat_id, "field 'tvWechatId'", TextView.class);
    target.llWechatId = Utils.findRequiredViewAsType(source, R.id.ll_wechat_id, "field 'llWechatId'", LinearLayout.class);
    target.tvUrlWeb = Utils.findRequiredViewAsType(source, R.id.tv_url_web, "field 'tvUrlWeb'", TextView.class);
    target.llUrlWeb = Utils.findRequiredViewAsType(source, R.id.ll_url_web, "field 'llUrlWeb'", LinearLayout.class);
    target.tvUrlApk = Utils.findRequiredViewAsType(source, R.id.tv_url_apk, "field 'tvUrlApk'", TextView.class);
    target.llUrlApk = Utils.findRequiredViewAsType(source, R.id.ll_url_apk, "field 'llUrlApk'", LinearLayout.class);
    target.tvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'tvRelated'", TextView.class);
    target.llRelated = Utils.findRequiredViewAsType(source, R.id.ll_related, "field 'llRelated'", LinearLayout.class);
    target.tvNote = Utils.findRequiredViewAsType(source, R.id.tv_note, "field 'tvNote'", TextView.class);
    target.llNote = Utils.findRequiredViewAsType(source, R.id.ll_note, "field 'llNote'", LinearLayout.class);
    // ivImg1 and ivImg2 are wired the same way, each with a separate listener instance and its own
    // field here.
    view = Utils.findRequiredView(source, R.id.iv_img1, "field 'ivImg1' and method 'onClick'");
    target.ivImg1 = Utils.castView(view, R.id.iv_img1, "field 'ivImg1'", ImageView.class);
    viewImg1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_img2, "field 'ivImg2' and method 'onClick'");
    target.ivImg2 = Utils.castView(view, R.id.iv_img2, "field 'ivImg2'", ImageView.class);
    viewImg2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llPic = Utils.findRequiredViewAsType(source, R.id.ll_pic, "field 'llPic'", LinearLayout.class);
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvFinished = Utils.findRequiredViewAsType(source, R.id.tv_finished, "field 'tvFinished'", TextView.class);
    target.tvDesc2 = Utils.findRequiredViewAsType(source, R.id.tv_desc2, "field 'tvDesc2'", TextView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", TextView.class);
    target.btnState = Utils.findRequiredViewAsType(source, R.id.btn_state, "field 'btnState'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Checking target first makes a second unbind fail fast instead of calling setOnClickListener
    // on the view fields the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from keeping the old view tree reachable after
    // unbinding.
    target.leftImg = null;
    target.centerTv = null;
    target.rightImg = null;
    target.ivIcon = null;
    target.tvName = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.tvMoney = null;
    target.llLabel = null;
    target.tvDesc1 = null;
    target.llDescription = null;
    target.llSteps = null;
    target.llAllSteps = null;
    target.tvInvitecode = null;
    target.llInviteCode = null;
    target.tvWechatId = null;
    target.llWechatId = null;
    target.tvUrlWeb = null;
    target.llUrlWeb = null;
    target.tvUrlApk = null;
    target.llUrlApk = null;
    target.tvRelated = null;
    target.llRelated = null;
    target.tvNote = null;
    target.llNote = null;
    target.ivImg1 = null;
    target.ivImg2 = null;
    target.llPic = null;
    target.tvSize = null;
    target.tvFinished = null;
    target.tvDesc2 = null;
    target.tvEndDate = null;
    target.btnState = null;

    // Removing each listener drops the view's reference to the anonymous listener, which captures
    // target.
    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;
    viewAllSteps.setOnClickListener(null);
    viewAllSteps = null;
    viewImg1.setOnClickListener(null);
    viewImg1 = null;
    viewImg2.setOnClickListener(null);
    viewImg2 = null;

    // Cleared last, so the guard above only trips after a complete unbind.
    this.target = null;
  }
}
