/*
 * Finds the ViewPager in the given root view and stores it in the PictureActivity before initView
 * sets its adapter. unbind nulls that field and the target, and a second call throws.
 */
package com.obbevan.feizhuan.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;

public class PictureActivity_ViewBinding<T extends PictureActivity> implements Unbinder {
    protected T target;

    @UiThread
    public PictureActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after a previous unbind, so a repeat call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.viewPager = null;

        this.target = null;
    }
}
