/*
 * Connects the login screen's views to a LoginActivity and sends their clicks to it, using
 * ButterKnife. The constructor looks up each view by id in the source view, stores it in the
 * matching activity field, and gives six of them a debouncing click listener that calls
 * target.onViewClicked. unbind() reverses this: it nulls the activity's fields, removes the
 * listeners and drops its own references. The constructor must run before unbind(), and unbind()
 * may run only once.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;

/**
 * Binds to LoginActivity or any subclass of it. The bound fields and onViewClicked must be visible
 * from this package.
 */
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind(). Null here means the bindings were already
   * released.
   */
  protected T target;

  /**
   * Clickable views are kept in their own fields so unbind() can detach their listeners after the
   * activity's fields are nulled.
   */
  private View backView;

  private View youkeView;

  private View regeditView;

  private View forgetPasswordView;

  private View btnLoginView;

  private View weichatLoginView;

  @UiThread
  public LoginActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Utils.findRequiredView throws an IllegalStateException if the id is absent from the source,
    // and puts the description string into the message. The castView call then checks the view is
    // an ImageView.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops clicks that come before the previous click's re-enable has
    // run on the main thread. A quick double tap on back then calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six clickable views share one handler, so onViewClicked must tell them apart with
        // the view it receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.youke, "field 'youke' and method 'onViewClicked'");
    target.youke = Utils.castView(view, R.id.youke, "field 'youke'", TextView.class);
    youkeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two input fields have no click handler, so they are found and cast in one call and no
    // view reference is kept for unbind().
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.regedit, "field 'regedit' and method 'onViewClicked'");
    target.regedit = Utils.castView(view, R.id.regedit, "field 'regedit'", TextView.class);
    regeditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_password, "field 'forgetPassword' and method 'onViewClicked'");
    target.forgetPassword = Utils.castView(view, R.id.forget_password, "field 'forgetPassword'", TextView.class);
    forgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", ImageView.class);
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.weichat_login, "field 'weichatLogin' and method 'onViewClicked'");
    target.weichatLogin = Utils.castView(view, R.id.weichat_login, "field 'weichatLogin'", ImageView.class);
    weichatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears every binding made in the constructor. A second call finds target null and throws
   * instead of failing silently.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields stops the activity from holding views after its layout is gone.
    target.back = null;
    target.youke = null;
    target.etMobile = null;
    target.etPassword = null;
    target.regedit = null;
    target.forgetPassword = null;
    target.btnLogin = null;
    target.weichatLogin = null;

    // The anonymous listeners capture target. Detaching them stops the views from keeping the
    // activity reachable through a click handler.
    backView.setOnClickListener(null);
    backView = null;
    youkeView.setOnClickListener(null);
    youkeView = null;
    regeditView.setOnClickListener(null);
    regeditView = null;
    forgetPasswordView.setOnClickListener(null);
    forgetPasswordView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    weichatLoginView.setOnClickListener(null);
    weichatLoginView = null;

    // Set last, so a failure earlier in this method leaves target in place.
    this.target = null;
  }
}
