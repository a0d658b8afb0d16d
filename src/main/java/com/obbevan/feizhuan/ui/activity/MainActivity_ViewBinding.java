/*
 * Wires MainActivity to its layout. The constructor finds each required view in source, stores it
 * in the activity's fields, and attaches click listeners that forward to the tab and publish
 * handlers. The clickable views are also kept here so unbind can detach their listeners, null
 * every field on the activity and then clear target. ButterKnife.bind(this) in
 * BaseActivity.onCreate is what creates this object for a MainActivity.
 */
package com.obbevan.feizhuan.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;

public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  /**
   * Cleared by unbind; a null target marks the bindings as already released.
   */
  protected T target;

  /**
   * Views that carry click listeners, kept only so unbind can remove them. The four tab views have
   * no field on the activity.
   */
  private View fabuButton;

  private View taskTab;

  private View publishTab;

  private View lotteryTab;

  private View mineTab;

  @UiThread
  public MainActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing from the layout or the view has another
    // type. The quoted text names the field in that error.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flFragmentContent = Utils.findRequiredViewAsType(source, R.id.fl_fragmentContent, "field 'flFragmentContent'", FrameLayout.class);
    target.ivTaskIcon = Utils.findRequiredViewAsType(source, R.id.iv_task_icon, "field 'ivTaskIcon'", ImageView.class);
    target.tvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'tvTaskTitle'", TextView.class);
    target.ivPublishIcon = Utils.findRequiredViewAsType(source, R.id.iv_publish_icon, "field 'ivPublishIcon'", ImageView.class);
    target.tvPublishTitle = Utils.findRequiredViewAsType(source, R.id.tv_publish_title, "field 'tvPublishTitle'", TextView.class);
    target.ivLotteryIcon = Utils.findRequiredViewAsType(source, R.id.iv_lottery_icon, "field 'ivLotteryIcon'", ImageView.class);
    target.tvLotteryTitle = Utils.findRequiredViewAsType(source, R.id.tv_lottery_title, "field 'tvLotteryTitle'", TextView.class);
    target.ivMineIcon = Utils.findRequiredViewAsType(source, R.id.iv_mine_icon, "field 'ivMineIcon'", ImageView.class);
    target.tvWodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_wode_title, "field 'tvWodeTitle'", TextView.class);
    // fabu is both a field and a click target, so it is found once and then cast to
    // FloatingActionButton.
    view = Utils.findRequiredView(source, R.id.fabu, "field 'fabu' and method 'onFaBuClicked'");
    target.fabu = Utils.castView(view, R.id.fabu, "field 'fabu'", FloatingActionButton.class);
    fabuButton = view;
    // DebouncingOnClickListener drops clicks that arrive before its posted re-enable has run, so a
    // fast double tap runs onFaBuClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFaBuClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_task, "method 'onRlTaskClicked'");
    taskTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlTaskClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_publish, "method 'onRlPublishClicked'");
    publishTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlPublishClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_lottery, "method 'onRlLotteryClicked'");
    lotteryTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlLotteryClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine, "method 'onRlMineClicked'");
    mineTab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRlMineClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws here rather than failing on the views already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.tvTitle = null;
    target.flFragmentContent = null;
    target.ivTaskIcon = null;
    target.tvTaskTitle = null;
    target.ivPublishIcon = null;
    target.tvPublishTitle = null;
    target.ivLotteryIcon = null;
    target.tvLotteryTitle = null;
    target.ivMineIcon = null;
    target.tvWodeTitle = null;
    target.fabu = null;

    // Removing the listeners drops their references to target, so these views no longer keep the
    // activity reachable.
    fabuButton.setOnClickListener(null);
    fabuButton = null;
    taskTab.setOnClickListener(null);
    taskTab = null;
    publishTab.setOnClickListener(null);
    publishTab = null;
    lotteryTab.setOnClickListener(null);
    lotteryTab = null;
    mineTab.setOnClickListener(null);
    mineTab = null;

    this.target = null;
  }
}
