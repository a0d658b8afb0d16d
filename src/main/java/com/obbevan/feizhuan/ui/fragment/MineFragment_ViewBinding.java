/*
 * Wires MineFragment's views and clicks: the constructor finds each view by id in the inflated
 * layout, stores the displayed ones into the fragment's fields, and attaches one debounced click
 * listener per clickable view. Every listener forwards to target.onViewClicked(v), so that method
 * must tell the clicks apart by the view it receives. The binding keeps its own reference to each
 * clickable view so that unbind can later detach those listeners and null the fragment's fields.
 * Construction must finish before any bound field is read, and unbind may run once per binding.
 */
package com.obbevan.feizhuan.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.ui.view.CircleImageView;

/**
 * T lets the same binding serve MineFragment or a subclass; every bound field and onViewClicked
 * must be visible from this package.
 */
public class MineFragment_ViewBinding<T extends MineFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled at the end of unbind; unbind treats a null target as already
   * unbound.
   */
  protected T target;

  /**
   * The view* fields keep each clickable view only so unbind can remove its listener, including
   * views that have no field on the fragment.
   */
  private View viewSettingBtn;

  private View viewYongjinLl;

  private View viewZhanghuLl;

  private View viewGetMoneyLl;

  private View viewRechargeLl;

  private View viewHeadPic;

  /**
   * From here on the views are bound for clicks only; the fragment has no field for them, so this
   * reference is the only way unbind can reach them.
   */
  private View viewTaskFromMe;

  private View viewUncomplete;

  private View viewComplete;

  private View viewInviteFriends;

  private View viewDuobao;

  private View viewWithdrawRecord;

  private View viewHelp;

  private View viewMessage;

  private View viewService;

  private View viewMyLottery;

  /**
   * Must run on the UI thread; any missing id or wrong view type throws during construction, so a
   * partly bound fragment is never returned.
   */
  @UiThread
  public MineFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view: it is cast into a field where one exists, saved into its
    // view* field, and given a listener.
    View view;
    // Finds the view and casts it in one step; the quoted description is what the error names if
    // the id is absent or the type does not match.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // Lookup and cast are separate here because the same view is needed both as a typed field and
    // as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.setting_btn, "field 'settingBtn' and method 'onViewClicked'");
    target.settingBtn = Utils.castView(view, R.id.setting_btn, "field 'settingBtn'", RelativeLayout.class);
    viewSettingBtn = view;
    // ButterKnife's debouncing listener drops a second click that lands before the first has been
    // handled, so onViewClicked is not run twice for one double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        // The same handler receives clicks from all sixteen clickable views; v is the view that
        // was tapped.
        target.onViewClicked(v);
      }
    });
    // Bound for display only; no listener is attached, so taps on this row are not forwarded.
    target.headLl = Utils.findRequiredViewAsType(source, R.id.head_ll, "field 'headLl'", RelativeLayout.class);
    target.yongjinTxt = Utils.findRequiredViewAsType(source, R.id.yongjin_txt, "field 'yongjinTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.yongjin_ll, "field 'yongjinLl' and method 'onViewClicked'");
    target.yongjinLl = Utils.castView(view, R.id.yongjin_ll, "field 'yongjinLl'", LinearLayout.class);
    viewYongjinLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    target.zhanghuTxt = Utils.findRequiredViewAsType(source, R.id.zhanghu_txt, "field 'zhanghuTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.zhanghu_ll, "field 'zhanghuLl' and method 'onViewClicked'");
    target.zhanghuLl = Utils.castView(view, R.id.zhanghu_ll, "field 'zhanghuLl'", LinearLayout.class);
    viewZhanghuLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.get_money_ll, "field 'getMoneyLl' and method 'onViewClicked'");
    target.getMoneyLl = Utils.castView(view, R.id.get_money_ll, "field 'getMoneyLl'", LinearLayout.class);
    viewGetMoneyLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recharge_ll, "field 'rechargeLl' and method 'onViewClicked'");
    target.rechargeLl = Utils.castView(view, R.id.recharge_ll, "field 'rechargeLl'", LinearLayout.class);
    viewRechargeLl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    // These TextViews are bound for display only; the fragment fills them in, and none of them
    // takes a click.
    target.issueFromMe = Utils.findRequiredViewAsType(source, R.id.issue_from_me, "field 'issueFromMe'", TextView.class);
    target.taskCount = Utils.findRequiredViewAsType(source, R.id.task_count, "field 'taskCount'", TextView.class);
    target.issueCompleted = Utils.findRequiredViewAsType(source, R.id.issue_completed, "field 'issueCompleted'", TextView.class);
    target.inviteMoney = Utils.findRequiredViewAsType(source, R.id.invite_money, "field 'inviteMoney'", TextView.class);
    target.duobao = Utils.findRequiredViewAsType(source, R.id.duobao, "field 'duobao'", TextView.class);
    target.help = Utils.findRequiredViewAsType(source, R.id.help, "field 'help'", TextView.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
    target.service = Utils.findRequiredViewAsType(source, R.id.service, "field 'service'", TextView.class);
    view = Utils.findRequiredView(source, R.id.head_pic, "field 'headPic' and method 'onViewClicked'");
    // Cast to the project's CircleImageView, so the layout must declare that exact class (or a
    // subclass) at head_pic.
    target.headPic = Utils.castView(view, R.id.head_pic, "field 'headPic'", CircleImageView.class);
    viewHeadPic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    // Only a click is bound here, so no cast is made and any View type in the layout is accepted.
    view = Utils.findRequiredView(source, R.id.ll_task_from_me, "method 'onViewClicked'");
    viewTaskFromMe = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_uncomplete, "method 'onViewClicked'");
    viewUncomplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_complete, "method 'onViewClicked'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_invitefriends, "method 'onViewClicked'");
    viewInviteFriends = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_duobao, "method 'onViewClicked'");
    viewDuobao = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_withdraw_reccord, "method 'onViewClicked'");
    viewWithdrawRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "method 'onViewClicked'");
    viewHelp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message, "method 'onViewClicked'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_service, "method 'onViewClicked'");
    viewService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_lottery, "method 'onViewClicked'");
    viewMyLottery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of dereferencing the nulled view*
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling the fields leaves the fragment with no references to views from the destroyed
    // layout.
    target.name = null;
    target.settingBtn = null;
    target.headLl = null;
    target.yongjinTxt = null;
    target.yongjinLl = null;
    target.zhanghuTxt = null;
    target.zhanghuLl = null;
    target.getMoneyLl = null;
    target.rechargeLl = null;
    target.issueFromMe = null;
    target.taskCount = null;
    target.issueCompleted = null;
    target.inviteMoney = null;
    target.duobao = null;
    target.help = null;
    target.message = null;
    target.service = null;
    target.headPic = null;

    // Each listener captured target, so it is removed before the view reference is dropped;
    // otherwise the old view would keep the fragment reachable.
    viewSettingBtn.setOnClickListener(null);
    viewSettingBtn = null;
    viewYongjinLl.setOnClickListener(null);
    viewYongjinLl = null;
    viewZhanghuLl.setOnClickListener(null);
    viewZhanghuLl = null;
    viewGetMoneyLl.setOnClickListener(null);
    viewGetMoneyLl = null;
    viewRechargeLl.setOnClickListener(null);
    viewRechargeLl = null;
    viewHeadPic.setOnClickListener(null);
    viewHeadPic = null;
    viewTaskFromMe.setOnClickListener(null);
    viewTaskFromMe = null;
    viewUncomplete.setOnClickListener(null);
    viewUncomplete = null;
    viewComplete.setOnClickListener(null);
    viewComplete = null;
    viewInviteFriends.setOnClickListener(null);
    viewInviteFriends = null;
    viewDuobao.setOnClickListener(null);
    viewDuobao = null;
    viewWithdrawRecord.setOnClickListener(null);
    viewWithdrawRecord = null;
    viewHelp.setOnClickListener(null);
    viewHelp = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewService.setOnClickListener(null);
    viewService = null;
    viewMyLottery.setOnClickListener(null);
    viewMyLottery = null;

    // Done last, so a failure earlier in unbind leaves target set and the state is not reported as
    // cleared.
    this.target = null;
  }
}
