/*
 * Binds MyTaskListActivity's title bar, list and refresh layout with ButterKnife. The constructor
 * assigns five activity fields from the source view, and only back gets a debouncing listener that
 * calls onViewClicked. unbind() nulls those fields, detaches that listener and clears target, and
 * it throws if called twice.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.ui.view.SwipeRefreshView;

public class MyTaskListActivity_ViewBinding<T extends MyTaskListActivity> implements Unbinder {
  protected T target;

  /**
   * Back is the only clickable binding, so it is the only view kept for listener removal.
   */
  private View backView;

  @UiThread
  public MyTaskListActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click binding. Each typed lookup throws if the id is missing or the view
    // is of a different class.
    target.titleTx = Utils.findRequiredViewAsType(source, R.id.title_tx, "field 'titleTx'", TextView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", RelativeLayout.class);
    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", ListView.class);
    // The cast checks for the app's SwipeRefreshView, which the activity needs for setLoading and
    // its load-more listener.
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshView.class);
  }

  /**
   * Must follow the constructor. A second call sees target null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.titleTx = null;
    target.titleBg = null;
    target.myListView = null;
    target.swipeRefresh = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
