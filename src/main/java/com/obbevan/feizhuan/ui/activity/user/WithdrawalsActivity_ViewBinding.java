/*
 * Connects a WithdrawalsActivity to its layout. The constructor looks up each required view under
 * source and stores it in the activity's matching field. Clicks on the back, hint and finish views
 * are routed to onViewClicked. unbind reverses this by clearing the fields and the listeners, and
 * it may be called only once.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.ui.view.MyGridView;

public class WithdrawalsActivity_ViewBinding<T extends WithdrawalsActivity> implements Unbinder {
  /**
   * Activity being bound; it is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View viewBack;

  private View viewHint;

  private View viewBtnFinish;

  @UiThread
  public WithdrawalsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming the field and method if the id is absent, so a
    // layout missing any of these views fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops further clicks until a re-enable posted to the main thread
    // runs, so rapid repeat taps collapse into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handlers are looked up and cast to the field's type in a single step.
    target.titleTx = Utils.findRequiredViewAsType(source, R.id.title_tx, "field 'titleTx'", TextView.class);
    target.moneyCanGet = Utils.findRequiredViewAsType(source, R.id.money_can_get, "field 'moneyCanGet'", TextView.class);
    target.totalMoney = Utils.findRequiredViewAsType(source, R.id.total_money, "field 'totalMoney'", TextView.class);
    target.otherMoney = Utils.findRequiredViewAsType(source, R.id.other_money, "field 'otherMoney'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hint, "field 'hint' and method 'onViewClicked'");
    target.hint = Utils.castView(view, R.id.hint, "field 'hint'", TextView.class);
    viewHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.alipayAccount = Utils.findRequiredViewAsType(source, R.id.alipay_account, "field 'alipayAccount'", EditText.class);
    target.alipayName = Utils.findRequiredViewAsType(source, R.id.alipay_name, "field 'alipayName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_finish, "field 'btnFinish' and method 'onViewClicked'");
    target.btnFinish = Utils.castView(view, R.id.btn_finish, "field 'btnFinish'", Button.class);
    viewBtnFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.myGridView = Utils.findRequiredViewAsType(source, R.id.myGridView, "field 'myGridView'", MyGridView.class);
    target.defaultEt = Utils.findRequiredViewAsType(source, R.id.defaultEt, "field 'defaultEt'", EditText.class);
    target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call throws here, because target was set to null at the end of the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.titleTx = null;
    target.moneyCanGet = null;
    target.totalMoney = null;
    target.otherMoney = null;
    target.hint = null;
    target.alipayAccount = null;
    target.alipayName = null;
    target.btnFinish = null;
    target.myGridView = null;
    target.defaultEt = null;
    target.titleBg = null;

    // Listeners are removed so that the views no longer reference the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewHint.setOnClickListener(null);
    viewHint = null;
    viewBtnFinish.setOnClickListener(null);
    viewBtnFinish = null;

    this.target = null;
  }
}
