/*
 * Connects ServerCenterActivity's three annotated fields to the inflated layout and routes
 * back-icon clicks to onViewClicked. The back view is kept so unbind can detach its listener.
 * unbind nulls the fields and the listener, then clears target, so calling it twice throws.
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

public class ServerCenterActivity_ViewBinding<T extends ServerCenterActivity> implements Unbinder {
    protected T target;

    /**
     * Kept only so unbind can remove the listener set on it.
     */
    private View backView;

    @UiThread
    public ServerCenterActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Throws, naming the field and method, if the layout has no view with this id.
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
        // The debouncing listener ignores a repeat tap that arrives before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.titleTx = Utils.findRequiredViewAsType(source, R.id.title_tx, "field 'titleTx'", TextView.class);
        target.titleBg = Utils.findRequiredViewAsType(source, R.id.title_bg, "field 'titleBg'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind; target is cleared at the end of this method.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.titleTx = null;
        target.titleBg = null;

        // Removing the listener drops its reference to the activity.
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
