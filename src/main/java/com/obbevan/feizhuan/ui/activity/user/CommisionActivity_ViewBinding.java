/*
 * Butter Knife view binding for CommisionActivity. The constructor finds each required view by id
 * under source, casts it and writes it into the activity's package-visible fields, and it wires
 * the back view to onViewClicked. unbind reverses this by nulling the fields, detaching the click
 * listener and dropping target, and it may run only once.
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

public class CommisionActivity_ViewBinding<T extends CommisionActivity> implements Unbinder {
  protected T target;

  private View backView;

  @UiThread
  public CommisionActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    // The back view is kept here so unbind can remove its click listener after the activity's
    // field has been cleared.
    backView = view;
    // DebouncingOnClickListener filters rapid repeated clicks before delegating to doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.titleTx = Utils.findRequiredViewAsType(source, R.id.title_tx, "field 'titleTx'", TextView.class);
    target.todayMoney = Utils.findRequiredViewAsType(source, R.id.today_money, "field 'todayMoney'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.myListView = Utils.findRequiredViewAsType(source, R.id.myListView, "field 'myListView'", ListView.class);
    target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws IllegalStateException rather than
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.titleTx = null;
    target.todayMoney = null;
    target.totalMoney = null;
    target.myListView = null;
    target.swipeRefresh = null;
    target.titleBg = null;

    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
