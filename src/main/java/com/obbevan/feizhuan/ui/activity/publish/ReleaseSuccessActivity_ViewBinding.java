/*
 * Binds ReleaseSuccessActivity's summary screen through ButterKnife. The constructor fills the
 * activity's image and text fields by id and sends clicks on leftImg and ll_mytask to
 * onViewClicked. There the first finishes the screen and the second opens MyTaskListActivity with
 * type 0. unbind nulls those fields, removes both listeners and clears target, so it can run only
 * once.
 */
package com.obbevan.feizhuan.ui.activity.publish;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.obbevan.feizhuan.R;

public class ReleaseSuccessActivity_ViewBinding<T extends ReleaseSuccessActivity> implements Unbinder {
  protected T target;

  /**
   * The two clickable views are saved here so unbind can still reach them after nulling the
   * activity's fields.
   */
  private View viewLeftImg;

  private View viewLlMytask;

  @UiThread
  public ReleaseSuccessActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftImg, "field 'leftImg' and method 'onViewClicked'");
    target.leftImg = Utils.castView(view, R.id.leftImg, "field 'leftImg'", ImageView.class);
    viewLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // centerTv and rightImg are bound without listeners, so taps on rightImg reach no handler.
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.centerTv, "field 'centerTv'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    // ll_mytask must be a LinearLayout; the whole row takes the click, not a child view.
    view = Utils.findRequiredView(source, R.id.ll_mytask, "field 'llMytask' and method 'onViewClicked'");
    target.llMytask = Utils.castView(view, R.id.ll_mytask, "field 'llMytask'", LinearLayout.class);
    viewLlMytask = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // icon must be a RoundedImageView; it is the view Glide loads the head image into.
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tvNumber'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    // The consumption, commission and service-fee views are filled only when both price and number
    // are non-empty; otherwise they keep the layout's text.
    target.tvConsume = Utils.findRequiredViewAsType(source, R.id.tv_consume, "field 'tvConsume'", TextView.class);
    target.tvYongjin = Utils.findRequiredViewAsType(source, R.id.tv_yongjin, "field 'tvYongjin'", TextView.class);
    target.tvServiceFee = Utils.findRequiredViewAsType(source, R.id.tv_service_fee, "field 'tvServiceFee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A repeated unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftImg = null;
    target.centerTv = null;
    target.rightImg = null;
    target.llMytask = null;
    target.icon = null;
    target.tvName = null;
    target.tvContent = null;
    target.tvPrice = null;
    target.tvNumber = null;
    target.tvTime = null;
    target.tvConsume = null;
    target.tvYongjin = null;
    target.tvServiceFee = null;

    // Listeners are removed after the fields are nulled, using the saved view references.
    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;
    viewLlMytask.setOnClickListener(null);
    viewLlMytask = null;

    this.target = null;
  }
}
