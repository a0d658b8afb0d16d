/*
 * Finds the withdrawal-history views by id, casts them into WithdrawReccordActivity's fields, and
 * makes the back image call onViewClicked() with no argument, matching that method's empty
 * parameter list. unbind() undoes this once: it nulls the five fields, removes the back listener
 * and clears target. A second call throws IllegalStateException.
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

public class WithdrawReccordActivity_ViewBinding<T extends WithdrawReccordActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public WithdrawReccordActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is not passed on because the target method takes no parameters.
        target.onViewClicked();
      }
    });
    target.titleTx = Utils.findRequiredViewAsType(source, R.id.title_tx, "field 'titleTx'", TextView.class);
    // Only the list and refresh views are bound here; the activity sets their listeners itself, so
    // unbind() leaves those listeners in place.
    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Repeat calls fail here because target is cleared at the end of unbind().
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.titleTx = null;
    target.myListView = null;
    target.swipeRefresh = null;
    target.titleBg = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
