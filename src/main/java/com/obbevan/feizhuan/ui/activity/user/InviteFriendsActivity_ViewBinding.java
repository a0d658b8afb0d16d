/*
 * Connects InviteFriendsActivity's annotated fields to views in its layout and sends clicks on the
 * back and share views to its onViewClicked. The constructor finds each view by id and casts it to
 * the field's type. It keeps only the two clickable views in its own fields, since unbind must
 * detach their listeners. unbind clears every bound field, removes those listeners and drops the
 * target.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;

public class InviteFriendsActivity_ViewBinding<T extends InviteFriendsActivity> implements Unbinder {
  /**
   * This is null once unbind has run, which is how a repeated unbind is detected.
   */
  protected T target;

  private View backView;

  private View shareBtnView;

  @UiThread
  public InviteFriendsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, the lookup fails with the description text, naming both the
    // field and the method that need it.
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
    view = Utils.findRequiredView(source, R.id.share_btn, "field 'shareBtn' and method 'onViewClicked'");
    target.shareBtn = Utils.castView(view, R.id.share_btn, "field 'shareBtn'", Button.class);
    shareBtnView = view;
    // The debouncing wrapper ignores a rapid second click, so onViewClicked gets one call per tap
    // burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.level1Count = Utils.findRequiredViewAsType(source, R.id.level1_count, "field 'level1Count'", TextView.class);
    target.level1Money = Utils.findRequiredViewAsType(source, R.id.level1_money, "field 'level1Money'", TextView.class);
    target.level2Count = Utils.findRequiredViewAsType(source, R.id.level2_count, "field 'level2Count'", TextView.class);
    target.level2Money = Utils.findRequiredViewAsType(source, R.id.level2_money, "field 'level2Money'", TextView.class);
    target.invitecode = Utils.findRequiredViewAsType(source, R.id.invitecode, "field 'invitecode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.back = null;
    target.titleTx = null;
    target.shareBtn = null;
    target.level1Count = null;
    target.level1Money = null;
    target.level2Count = null;
    target.level2Money = null;
    target.invitecode = null;

    // The listeners are detached before the references are nulled, while the views can still be
    // reached.
    backView.setOnClickListener(null);
    backView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;

    this.target = null;
  }
}
