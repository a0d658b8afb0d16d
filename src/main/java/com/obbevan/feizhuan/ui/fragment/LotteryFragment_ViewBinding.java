/*
 * Binds LotteryFragment to its layout: it finds ll_info for the result rows and attaches a
 * listener to each of three views, all forwarding to the fragment's onClick. The three views are
 * kept in fields so that unbind can detach their listeners. After that, every reference is set to
 * null, the fragment's llInfo included.
 */
package com.obbevan.feizhuan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;

public class LotteryFragment_ViewBinding<T extends LotteryFragment> implements Unbinder {
  protected T target;

  private View shuangseqiuView;

  private View daletouView;

  private View moreView;

  @UiThread
  public LotteryFragment_ViewBinding(final T target, View source) {
    this.target = target;

    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_shuangseqiu, "method 'onClick'");
    shuangseqiuView = view;
    // DebouncingOnClickListener calls doClick in place of onClick and filters out rapid repeated
    // taps before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_daletou, "method 'onClick'");
    daletouView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    moreView = view;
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
    // Target is null after the first unbind, so a second call throws instead of touching views
    // that are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llInfo = null;

    shuangseqiuView.setOnClickListener(null);
    shuangseqiuView = null;
    daletouView.setOnClickListener(null);
    daletouView = null;
    moreView.setOnClickListener(null);
    moreView = null;

    this.target = null;
  }
}
