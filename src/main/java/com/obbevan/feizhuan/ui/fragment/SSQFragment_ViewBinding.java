/*
 * Binds SSQFragment's root LinearLayout by id and nulls it on unbind; construction throws if the
 * id is missing or not a LinearLayout.
 */
package com.obbevan.feizhuan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;

public class SSQFragment_ViewBinding<T extends SSQFragment> implements Unbinder {
  protected T target;

  @UiThread
  public SSQFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.llRoot = null;

    this.target = null;
  }
}
