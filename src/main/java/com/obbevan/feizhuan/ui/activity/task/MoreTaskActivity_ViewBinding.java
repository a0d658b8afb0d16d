/*
 * Binds the list, the refresh view and the title-bar views of a MoreTaskActivity from the given
 * root view. The list and swipe-refresh fields must be set before initView uses them to attach the
 * adapter and listeners. leftImg clicks reach the activity's onClick through a debouncing
 * listener. unbind clears every bound field, detaches that listener and nulls target, so a repeat
 * call throws.
 */
package com.obbevan.feizhuan.ui.activity.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.ui.view.SwipeRefreshView;

public class MoreTaskActivity_ViewBinding<T extends MoreTaskActivity> implements Unbinder {
    /**
     * Cleared by unbind, and the null value is what makes a second unbind fail.
     */
    protected T target;

    /**
     * Kept so the click listener can be removed after target.leftImg has been nulled.
     */
    private View leftImgView;

    @UiThread
    public MoreTaskActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each findRequiredViewAsType call throws if the id is absent or the view has a different
        // type, and the description string names the field in that message.
        target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
        // swipe_refresh must be the custom SwipeRefreshView, because the activity uses its
        // load-more listener and setLoading, which are not part of the base refresh layout.
        target.swipeRefresh = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefresh'", SwipeRefreshView.class);
        view = Utils.findRequiredView(source, R.id.leftImg, "field 'leftImg' and method 'onClick'");
        target.leftImg = Utils.castView(view, R.id.leftImg, "field 'leftImg'", ImageView.class);
        leftImgView = view;
        // Rapid repeated taps are debounced, so finish is called once per burst.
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
        // Fails fast on a repeat unbind instead of nulling fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.listview = null;
        target.swipeRefresh = null;
        target.leftImg = null;
        target.centerTv = null;
        target.rightImg = null;

        // Removing the listener releases the anonymous class's hold on the activity.
        leftImgView.setOnClickListener(null);
        leftImgView = null;

        this.target = null;
    }
}
