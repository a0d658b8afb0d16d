/*
 * Connects MoreKaijiangInfoActivity to its layout with ButterKnife. The constructor looks up the
 * four views by id, stores them in the activity's fields and routes leftImg clicks to the
 * activity's onClick. unbind reverses all of this and may run only once per instance.
 */
package com.obbevan.feizhuan.ui.activity.lottery;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;

public class MoreKaijiangInfoActivity_ViewBinding<T extends MoreKaijiangInfoActivity> implements Unbinder {
  protected T target;

  private View viewLeftImg;

  @UiThread
  public MoreKaijiangInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field and method text if the layout lacks leftImg, and castView
    // throws if it is not an ImageView.
    view = Utils.findRequiredView(source, R.id.leftImg, "field 'leftImg' and method 'onClick'");
    target.leftImg = Utils.castView(view, R.id.leftImg, "field 'leftImg'", ImageView.class);
    // Kept separately so unbind can still detach the listener after the activity's field is
    // nulled.
    viewLeftImg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.centerTv = Utils.findRequiredViewAsType(source, R.id.centerTv, "field 'centerTv'", TextView.class);
    target.llShuangseqiu = Utils.findRequiredViewAsType(source, R.id.ll_shuangseqiu, "field 'llShuangseqiu'", LinearLayout.class);
    target.llDaletou = Utils.findRequiredViewAsType(source, R.id.ll_daletou, "field 'llDaletou'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.leftImg = null;
    target.centerTv = null;
    target.llShuangseqiu = null;
    target.llDaletou = null;

    viewLeftImg.setOnClickListener(null);
    viewLeftImg = null;

    this.target = null;
  }
}
