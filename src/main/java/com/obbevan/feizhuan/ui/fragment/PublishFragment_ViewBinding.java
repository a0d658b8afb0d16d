/*
 * Binds PublishFragment's list view, refresh view and empty-data image from the inflated layout,
 * and nulls them again on unbind. Any of the three ids missing, or of another type, makes
 * construction throw.
 */
package com.obbevan.feizhuan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.ui.view.SwipeRefreshView;

public class PublishFragment_ViewBinding<T extends PublishFragment> implements Unbinder {
  protected T target;

  @UiThread
  public PublishFragment_ViewBinding(T target, View source) {
    this.target = target;

    // The refresh view must be the project's SwipeRefreshView, since the fragment uses its
    // load-more calls.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshView.class);
    target.nullData = Utils.findRequiredViewAsType(source, R.id.nullData, "field 'nullData'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice; target is the cleared marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.myListView = null;
    target.swipeRefresh = null;
    target.nullData = null;

    this.target = null;
  }
}
