/*
 * Connects RechargeActivity's annotated fields to views in the inflated layout, and routes clicks
 * on the pay text and the back icon to onViewClicked. The constructor looks up each required view
 * by id and casts it to the field's type. It keeps the two clickable views so unbind can detach
 * their listeners. unbind nulls every field and listener and then clears target, so calling it a
 * second time throws.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.ui.view.MyGridView;

/**
 * Generic over T so a subclass of the activity can be bound with the same code.
 */
public class RechargeActivity_ViewBinding<T extends RechargeActivity> implements Unbinder {
    protected T target;

    /**
     * Held only so unbind can remove the click listeners it set.
     */
    private View chongZhiTvView;
    private View backView;

    @UiThread
    public RechargeActivity_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Fails with an exception when the id is missing or the view has another type. The
        // description string names the field in that error.
        target.myGridView = Utils.findRequiredViewAsType(source, R.id.myGridView, "field 'myGridView'", MyGridView.class);
        target.otherMoney = Utils.findRequiredViewAsType(source, R.id.otherMoney, "field 'otherMoney'", EditText.class);
        target.zhifubaoRB = Utils.findRequiredViewAsType(source, R.id.zhifubaoRB, "field 'zhifubaoRB'", RadioButton.class);
        target.weixinRB = Utils.findRequiredViewAsType(source, R.id.weixinRB, "field 'weixinRB'", RadioButton.class);
        target.radioGroupID = Utils.findRequiredViewAsType(source, R.id.radioGroupID, "field 'radioGroupID'", RadioGroup.class);
        view = Utils.findRequiredView(source, R.id.chongZhiTv, "field 'chongZhiTv' and method 'onViewClicked'");
        target.chongZhiTv = Utils.castView(view, R.id.chongZhiTv, "field 'chongZhiTv'", TextView.class);
        chongZhiTvView = view;
        // The debouncing listener ignores a repeat click that arrives before the first is handled,
        // so a double tap does not start two payment requests.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
        target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
        backView = view;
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
        // Guards against a second unbind. target is cleared at the end, so a repeated call lands
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.myGridView = null;
        target.otherMoney = null;
        target.zhifubaoRB = null;
        target.weixinRB = null;
        target.radioGroupID = null;
        target.chongZhiTv = null;
        target.back = null;
        target.titleTx = null;
        target.titleBg = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // keep it alive.
        chongZhiTvView.setOnClickListener(null);
        chongZhiTvView = null;
        backView.setOnClickListener(null);
        backView = null;

        this.target = null;
    }
}
