/*
 * Binds MyLotteryActivity's toolbar, tab and content views with ButterKnife. The constructor finds
 * each view by id and assigns the activity's field. The back image and both tab titles get a
 * debouncing listener that calls target.onClick. unbind() nulls those fields, detaches the three
 * listeners and clears target, after which a second call throws.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;

/**
 * T may be MyLotteryActivity or a subclass. The fields and onClick it touches must be visible from
 * this package.
 */
public class MyLotteryActivity_ViewBinding<T extends MyLotteryActivity> implements Unbinder {
  protected T target;

  /**
   * Only the three clickable views are kept here, since unbind() must remove their listeners. The
   * other views are just assigned to the activity.
   */
  private View leftImgView;

  private View tvSsqTitleView;

  private View tvDaletouTitleView;

  @UiThread
  public MyLotteryActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws if leftImg is missing from the layout, naming both the field and the onClick method
    // in the message.
    view = Utils.findRequiredView(source, R.id.leftImg, "field 'leftImg' and method 'onClick'");
    target.leftImg = Utils.castView(view, R.id.leftImg, "field 'leftImg'", ImageView.class);
    leftImgView = view;
    // The debouncing listener passes the clicked view to onClick, whose switch on the view id
    // tells the back image apart from the tab titles.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // centerTv has no click binding, so a single typed lookup assigns it with no view reference
    // kept.
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.centerTv, "field 'centerTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_ssq_title, "field 'tvSsqTitle' and method 'onClick'");
    target.tvSsqTitle = Utils.castView(view, R.id.tv_ssq_title, "field 'tvSsqTitle'", TextView.class);
    tvSsqTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSsqIndicator = Utils.findRequiredViewAsType(source, R.id.tv_ssq_indicator, "field 'tvSsqIndicator'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_daletou_title, "field 'tvDaletouTitle' and method 'onClick'");
    target.tvDaletouTitle = Utils.castView(view, R.id.tv_daletou_title, "field 'tvDaletouTitle'", TextView.class);
    tvDaletouTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvDaletouIndicator = Utils.findRequiredViewAsType(source, R.id.tv_daletou_indicator, "field 'tvDaletouIndicator'", TextView.class);
    // The container is bound here, but switchFragment places fragments by its id, not through this
    // field.
    target.flFragmentContent = Utils.findRequiredViewAsType(source, R.id.fl_fragmentContent, "field 'flFragmentContent'", FrameLayout.class);
  }

  /**
   * Must follow the constructor. target == null marks an earlier unbind(), and calling it again
   * throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftImg = null;
    target.centerTv = null;
    target.tvSsqTitle = null;
    target.tvSsqIndicator = null;
    target.tvDaletouTitle = null;
    target.tvDaletouIndicator = null;
    target.flFragmentContent = null;

    // The anonymous listeners hold target, so removing them keeps the views from holding on to the
    // activity.
    leftImgView.setOnClickListener(null);
    leftImgView = null;
    tvSsqTitleView.setOnClickListener(null);
    tvSsqTitleView = null;
    tvDaletouTitleView.setOnClickListener(null);
    tvDaletouTitleView = null;

    this.target = null;
  }
}
