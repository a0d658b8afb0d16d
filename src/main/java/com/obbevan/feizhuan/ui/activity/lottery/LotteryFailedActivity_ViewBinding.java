/*
 * Binds LotteryFailedActivity's four view fields, plus the back and customer-service taps, which
 * go through a debouncing listener to onClick. unbind nulls the fields, removes both listeners and
 * clears target. It throws if called again.
 */
package com.obbevan.feizhuan.ui.activity.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;

public class LotteryFailedActivity_ViewBinding<T extends LotteryFailedActivity> implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  protected T target;

  private View viewLeftImg;

  private View viewCustomer;

  @UiThread
  public LotteryFailedActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.leftImg, "field 'leftImg' and method 'onClick'");
    target.leftImg = Utils.castView(view, R.id.leftImg, "field 'leftImg'", ImageView.class);
    viewLeftImg = view;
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
    // tv_customer has no field on the activity; its view is kept only so unbind can drop the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_customer, "method 'onClick'");
    viewCustomer = view;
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
    // Guards against a second unbind, because every field below is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftImg = null;
    target.centerTv = null;
    target.tvIssue = null;
    target.tvState = null;
    target.gvNumber = null;

    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;
    viewCustomer.setOnClickListener(null);
    viewCustomer = null;

    this.target = null;
  }
}
