/*
 * Ties DaleTouFragment to its layout. The constructor finds ll_root and stores it in llRoot, and
 * the description string names the field if that lookup fails.
 */
package com.obbevan.feizhuan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;

public class DaleTouFragment_ViewBinding<T extends DaleTouFragment> implements Unbinder {
  protected T target;

  @UiThread
  public DaleTouFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is cleared at the end of the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;

    this.target = null;
  }
}
