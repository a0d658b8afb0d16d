/*
 * Binds leftImg, centerTv and rightImg from the given root view into an InviteActivity and sends
 * leftImg clicks to its onClick through a debouncing listener. unbind sets those fields back to
 * null, detaches the listener and clears target, so each instance supports one unbind.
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

public class InviteActivity_ViewBinding<T extends InviteActivity> implements Unbinder {
    /**
     * Non-null from the constructor until unbind, and unbind relies on that null check to detect a
     * repeat call.
     */
    protected T target;

    /**
     * A separate reference to leftImg, used only by unbind to detach the click listener.
     */
    private View leftImgView;

    @UiThread
    public InviteActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws if source has no view with this id, and the message names both the field and the
        // onClick method that depend on it.
        view = Utils.findRequiredView(source, R.id.leftImg, "field 'leftImg' and method 'onClick'");
        target.leftImg = Utils.castView(view, R.id.leftImg, "field 'leftImg'", ImageView.class);
        leftImgView = view;
        // The debouncing wrapper collapses bursts of taps, so a fast double tap calls onClick only
        // once.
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
        // Guards against a double unbind, since every field below would already have been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftImg = null;
        target.centerTv = null;
        target.rightImg = null;

        // Detaching the listener first releases the captured activity reference held by the
        // anonymous listener.
        leftImgView.setOnClickListener(null);
        leftImgView = null;

        this.target = null;
    }
}
