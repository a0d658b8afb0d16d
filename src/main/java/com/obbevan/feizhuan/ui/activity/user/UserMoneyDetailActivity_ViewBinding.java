/*
 * Binds the money-detail layout onto UserMoneyDetailActivity. The back image is found, cast and
 * given a click listener that calls onViewClicked(View); nine display views are found and cast by
 * id. A missing id or a wrong view type throws during binding, with the quoted field name in the
 * message. unbind() nulls every bound field, removes the one listener and clears target, and
 * throws if it runs twice.
 */
package com.obbevan.feizhuan.ui.activity.user;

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

public class UserMoneyDetailActivity_ViewBinding<T extends UserMoneyDetailActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind() can detach the back listener; no other view here has a listener to
   * remove.
   */
  private View backView;

  @UiThread
  public UserMoneyDetailActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.titleTx = Utils.findRequiredViewAsType(source, R.id.title_tx, "field 'titleTx'", TextView.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", RelativeLayout.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.servicePrice = Utils.findRequiredViewAsType(source, R.id.service_price, "field 'servicePrice'", TextView.class);
    // Bound to a field named result, which the activity's network callback must qualify to get
    // past its own result parameter.
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.state = Utils.findRequiredViewAsType(source, R.id.state, "field 'state'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.titleTx = null;
    target.titleBg = null;
    target.date = null;
    target.name = null;
    target.price = null;
    target.count = null;
    target.servicePrice = null;
    target.result = null;
    target.state = null;

    // Removing the listener drops the anonymous class that captures target, so the view no longer
    // refers to the activity through it.
    backView.setOnClickListener(null);
    backView = null;

    this.target = null;
  }
}
