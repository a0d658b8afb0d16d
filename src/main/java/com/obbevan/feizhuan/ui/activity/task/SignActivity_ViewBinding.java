/*
 * Looks up the three title-bar views of a SignActivity in the given root view and stores them in
 * its fields. leftImg clicks are forwarded to the activity's onClick through a debouncing
 * listener. unbind clears the fields, removes the listener and drops target, so it can succeed
 * only once per instance.
 */
package com.obbevan.feizhuan.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;

public class SignActivity_ViewBinding<T extends SignActivity> implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind, and the null state blocks a second unbind.
     */
    protected T target;

    /**
     * Kept so unbind can detach the click listener without going through the activity's field.
     */
    private View leftImgView;

    @UiThread
    public SignActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws when source lacks this id, and the message names the field and the onClick method
        // that need it.
        view = Utils.findRequiredView(source, R.id.leftImg, "field 'leftImg' and method 'onClick'");
        target.leftImg = Utils.castView(view, R.id.leftImg, "field 'leftImg'", ImageView.class);
        leftImgView = view;
        // The debouncing wrapper passes one tap of a rapid burst to onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.centerTv = Utils.findRequiredViewAsType(source, R.id.centerTv, "field 'centerTv'", TextView.class);
        target.rightImg = Utils.findRequiredViewAsType(source, R.id.rightImg, "field 'rightImg'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A repeat unbind throws here because target was already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftImg = null;
        target.centerTv = null;
        target.rightImg = null;

        // Clearing the listener frees the reference to the activity that the anonymous listener
        // captured.
        leftImgView.setOnClickListener(null);
        leftImgView = null;

        this.target = null;
    }
}
