/*
 * Connects TimeTaskActivity's view fields to its layout by resource id and forwards taps on
 * leftImg to the activity's onClick, which finishes it. unbind nulls those fields, removes the one
 * listener and clears target, so a second call throws.
 */
package com.obbevan.feizhuan.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.ui.view.BannerView;
import com.obbevan.feizhuan.ui.view.SwipeRefreshView;

public class TimeTaskActivity_ViewBinding<T extends TimeTaskActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener after target.leftImg has been nulled.
   */
  private View viewLeftImg;

  @UiThread
  public TimeTaskActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.bvBanner = Utils.findRequiredViewAsType(source, R.id.bv_banner, "field 'bvBanner'", BannerView.class);
    target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshView.class);
    // findRequiredView fails with the quoted description when leftImg is missing; castView then
    // checks its type before it is stored.
    view = Utils.findRequiredView(source, R.id.leftImg, "field 'leftImg' and method 'onClick'");
    target.leftImg = Utils.castView(view, R.id.leftImg, "field 'leftImg'", ImageView.class);
    viewLeftImg = view;
    // The debounced listener ignores further taps until the current one has been handled, so
    // finish is not triggered by each tap of a quick burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.centerTv, "field 'centerTv'", TextView.class);
    target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bvBanner = null;
    target.llTime = null;
    target.listview = null;
    target.swipeRefresh = null;
    target.leftImg = null;
    target.centerTv = null;
    target.rightImg = null;

    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;

    this.target = null;
  }
}
