/*
 * Connects RegeditActivity's annotated fields to the inflated layout. Clicks on the back,
 * get-code, register and WeChat views all go to the single onViewClicked, which switches on the
 * view id. The constructor keeps those four clickable views so unbind can detach their listeners.
 * unbind then nulls every field and finally clears target, so calling it twice throws.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;

public class RegeditActivity_ViewBinding<T extends RegeditActivity> implements Unbinder {
    protected T target;

    /**
     * These four references exist only so unbind can remove the listeners. They match the four
     * views that get click listeners in the constructor.
     */
    private View backView;
    private View getVercodeView;
    private View btnRegeditView;
    private View weichatLoginView;

    @UiThread
    public RegeditActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an exception naming the field and method when the id is
        // absent from the layout, so a layout change surfaces at bind time.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener drops a repeat click that arrives before the first is handled.
        // This keeps a double tap from sending two code or registration requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Plain fields without click handling use findRequiredViewAsType, which combines lookup
        // and cast.
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.etVer = Utils.findRequiredViewAsType(source, R.id.et_ver, "field 'etVer'", EditText.class);
        view = Utils.findRequiredView(source, R.id.get_vercode, "field 'getVercode' and method 'onViewClicked'");
        target.getVercode = Utils.castView(view, R.id.get_vercode, "field 'getVercode'", ImageView.class);
        getVercodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etInvite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'etInvite'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_regedit, "field 'btnRegedit' and method 'onViewClicked'");
        target.btnRegedit = Utils.castView(view, R.id.btn_regedit, "field 'btnRegedit'", ImageView.class);
        btnRegeditView = view;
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

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws if bindings were already cleared, because target is set to null at the end of
        // this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.etMobile = null;
        target.etPassword = null;
        target.etVer = null;
        target.getVercode = null;
        target.etInvite = null;
        target.btnRegedit = null;
        target.weichatLogin = null;

        // Each listener removal drops the anonymous listener's reference to the activity before
        // the view reference itself is cleared.
        backView.setOnClickListener(null);
        backView = null;
        getVercodeView.setOnClickListener(null);
        getVercodeView = null;
        btnRegeditView.setOnClickListener(null);
        btnRegeditView = null;
        weichatLoginView.setOnClickListener(null);
        weichatLoginView = null;

        this.target = null;
    }
}
