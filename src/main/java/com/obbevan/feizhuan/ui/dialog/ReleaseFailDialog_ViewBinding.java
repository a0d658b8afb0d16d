/*
 * Connects a ReleaseFailDialog to its views. The constructor stores the four required views in its
 * fields and sends clicks on the recharge and close views to onViewClicked through a debouncing
 * listener. unbind clears the fields, detaches both listeners, and throws if it is called again.
 */
package com.obbevan.feizhuan.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;

public class ReleaseFailDialog_ViewBinding<T extends ReleaseFailDialog> implements Unbinder {
  protected T target;

  private View viewChongZhiTv;

  private View viewCloseImg;

  @UiThread
  public ReleaseFailDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source, and the message names the field
    // involved.
    target.lastMoney = Utils.findRequiredViewAsType(source, R.id.lastMoney, "field 'lastMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.chongZhiTv, "field 'chongZhiTv' and method 'onViewClicked'");
    target.chongZhiTv = Utils.castView(view, R.id.chongZhiTv, "field 'chongZhiTv'", TextView.class);
    viewChongZhiTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // relativeLayout is bound only as a field; it has no click handler.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'relativeLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.closeImg, "field 'closeImg' and method 'onViewClicked'");
    target.closeImg = Utils.castView(view, R.id.closeImg, "field 'closeImg'", ImageView.class);
    viewCloseImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target is set to null at the end of unbind, so a repeated unbind is rejected here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.lastMoney = null;
    target.chongZhiTv = null;
    target.relativeLayout = null;
    target.closeImg = null;

    // Only the two clickable views hold listeners, so only those two are detached.
    viewChongZhiTv.setOnClickListener(null);
    viewChongZhiTv = null;
    viewCloseImg.setOnClickListener(null);
    viewCloseImg = null;

    this.target = null;
  }
}
