/*
 * Butter Knife view binding for EditInfoActivity. The constructor looks up each required view
 * under source and writes it into the activity's fields. The eight clickable views, from back to
 * edit_finish, each get a debounced listener that calls onViewClicked with the tapped view, so
 * that method's switch on the id picks the action. titleTx and headPic are bound without a
 * listener. unbind clears fields, listeners and target in that order, and it may run only once.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.ui.view.CircleImageView;

public class EditInfoActivity_ViewBinding<T extends EditInfoActivity> implements Unbinder {
  protected T target;

  /**
   * Each clickable view is kept in its own field so unbind can take its listener off even after
   * the activity's reference has been set to null.
   */
  private View backView;

  private View nameView;

  private View bindMobileView;

  private View editHeadView;

  private View recNameView;

  private View recMobileView;

  private View recAddressView;

  private View editFinishView;

  @UiThread
  public EditInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener filters rapid repeated clicks. p0 is the clicked view and is
    // passed on so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the cast for views that need no listener.
    target.titleTx = Utils.findRequiredViewAsType(source, R.id.title_tx, "field 'titleTx'", TextView.class);
    view = Utils.findRequiredView(source, R.id.name, "field 'name' and method 'onViewClicked'");
    target.name = Utils.castView(view, R.id.name, "field 'name'", TextView.class);
    nameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_mobile, "field 'bindMobile' and method 'onViewClicked'");
    target.bindMobile = Utils.castView(view, R.id.bind_mobile, "field 'bindMobile'", TextView.class);
    bindMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_head, "field 'editHead' and method 'onViewClicked'");
    target.editHead = Utils.castView(view, R.id.edit_head, "field 'editHead'", ImageView.class);
    editHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rec_name, "field 'recName' and method 'onViewClicked'");
    target.recName = Utils.castView(view, R.id.rec_name, "field 'recName'", TextView.class);
    recNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rec_mobile, "field 'recMobile' and method 'onViewClicked'");
    target.recMobile = Utils.castView(view, R.id.rec_mobile, "field 'recMobile'", TextView.class);
    recMobileView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rec_address, "field 'recAddress' and method 'onViewClicked'");
    target.recAddress = Utils.castView(view, R.id.rec_address, "field 'recAddress'", TextView.class);
    recAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.edit_finish, "field 'editFinish' and method 'onViewClicked'");
    target.editFinish = Utils.castView(view, R.id.edit_finish, "field 'editFinish'", ImageView.class);
    editFinishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // headPic is display only; the avatar is changed through the edit_head view instead.
    target.headPic = Utils.findRequiredViewAsType(source, R.id.head_pic, "field 'headPic'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Fields are nulled first so the activity keeps no views after unbinding.
    target.back = null;
    target.titleTx = null;
    target.name = null;
    target.bindMobile = null;
    target.editHead = null;
    target.recName = null;
    target.recMobile = null;
    target.recAddress = null;
    target.editFinish = null;
    target.headPic = null;

    // Listeners are detached through the saved views, since the activity fields are already null
    // at this point.
    backView.setOnClickListener(null);
    backView = null;
    nameView.setOnClickListener(null);
    nameView = null;
    bindMobileView.setOnClickListener(null);
    bindMobileView = null;
    editHeadView.setOnClickListener(null);
    editHeadView = null;
    recNameView.setOnClickListener(null);
    recNameView = null;
    recMobileView.setOnClickListener(null);
    recMobileView = null;
    recAddressView.setOnClickListener(null);
    recAddressView = null;
    editFinishView.setOnClickListener(null);
    editFinishView = null;

    // Clearing target last is what makes a later unbind throw.
    this.target = null;
  }
}
