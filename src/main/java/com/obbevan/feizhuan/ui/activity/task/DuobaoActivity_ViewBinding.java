/*
 * Finds the title-bar views of a DuobaoActivity inside the given root view and stores them in the
 * activity's fields. It also routes leftImg clicks to the activity's onClick through a debouncing
 * listener. unbind undoes all of this by clearing the fields, detaching the listener and dropping
 * its own target, so each instance can be unbound only once.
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

public class DuobaoActivity_ViewBinding<T extends DuobaoActivity> implements Unbinder {
    /**
     * Holds the bound activity until unbind, where a null value marks the bindings as cleared and
     * makes any later unbind call fail.
     */
    protected T target;

    /**
     * leftImg is kept here as well, so unbind can still remove its click listener after the
     * target's field has been set to null.
     */
    private View leftImgView;

    @UiThread
    public DuobaoActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source, and the description string
        // names the field and method in that error.
        view = Utils.findRequiredView(source, R.id.leftImg, "field 'leftImg' and method 'onClick'");
        target.leftImg = Utils.castView(view, R.id.leftImg, "field 'leftImg'", ImageView.class);
        leftImgView = view;
        // The debouncing listener lets rapid repeated taps reach onClick only once, so the
        // activity is not asked to finish several times.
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
        // A second unbind lands here and throws, because the first call already set target to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.leftImg = null;
        target.centerTv = null;
        target.rightImg = null;

        // Removing the listener drops the anonymous class's reference to the activity before the
        // view reference itself is released.
        leftImgView.setOnClickListener(null);
        leftImgView = null;

        this.target = null;
    }
}
