/*
 * On every resume this profile page either loads the user's account figures and avatar or, when no
 * user id is stored, finishes its activity and opens login. The loaded UserInfoBean is kept in
 * userInfo, so a later tap on the avatar can hand it to the edit screen. Taps on the listed views
 * all go through onViewClicked, which maps each view id to a destination screen. Ids with no
 * screen get a toast instead.
 */
package com.obbevan.feizhuan.ui.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.UserInfoBean;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.ui.activity.user.CommisionActivity;
import com.obbevan.feizhuan.ui.activity.user.EditInfoActivity;
import com.obbevan.feizhuan.ui.activity.user.InviteFriendsActivity;
import com.obbevan.feizhuan.ui.activity.user.LoginActivity;
import com.obbevan.feizhuan.ui.activity.user.MyLotteryActivity;
import com.obbevan.feizhuan.ui.activity.user.MyTaskListActivity;
import com.obbevan.feizhuan.ui.activity.user.RechargeActivity;
import com.obbevan.feizhuan.ui.activity.user.ServerCenterActivity;
import com.obbevan.feizhuan.ui.activity.user.SettingActivity;
import com.obbevan.feizhuan.ui.activity.user.UserCountActivity;
import com.obbevan.feizhuan.ui.activity.user.WithdrawReccordActivity;
import com.obbevan.feizhuan.ui.activity.user.WithdrawalsActivity;
import com.obbevan.feizhuan.ui.view.CircleImageView;

public class MineFragment extends BaseFragment {

    @BindView(R.id.invite_money)
    TextView inviteMoney;
    @BindView(R.id.yongjin_txt)
    TextView yongjinTxt;
    @BindView(R.id.zhanghu_txt)
    TextView zhanghuTxt;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.help)
    TextView help;
    @BindView(R.id.service)
    TextView service;
    @BindView(R.id.task_count)
    TextView taskCount;
    @BindView(R.id.duobao)
    TextView duobao;
    @BindView(R.id.head_pic)
    CircleImageView headPic;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.head_ll)
    RelativeLayout headLl;
    @BindView(R.id.issue_from_me)
    TextView issueFromMe;
    @BindView(R.id.issue_completed)
    TextView issueCompleted;
    @BindView(R.id.yongjin_ll)
    LinearLayout yongjinLl;
    @BindView(R.id.recharge_ll)
    LinearLayout rechargeLl;
    @BindView(R.id.get_money_ll)
    LinearLayout getMoneyLl;
    @BindView(R.id.zhanghu_ll)
    LinearLayout zhanghuLl;
    @BindView(R.id.setting_btn)
    RelativeLayout settingBtn;

    /**
     * Null until the first successful reply, and replaced on each resume's reload.
     */
    private UserInfoBean userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs on every resume, not only once, so coming back here after the stored id
        // is cleared goes straight to login. The host activity is finished first, then the login
        // screen starts.
        if (!TextUtils.isEmpty(UserPrefs.getUid(getActivity()))
                && !TextUtils.isEmpty(UserPrefs.getUid(getActivity()))) {
            loadUserInfo();
        } else {
            getActivity().finish();
            startActivity(new Intent(getActivity(), LoginActivity.class));
        }
    }

    /**
     * The annotation lists raw resource ids while the switch uses R.id names. A tapped listed view
     * whose id matches no case leaves intent null and ends in the toast.
     */
    @OnClick({2131231100, 2131230880, 2131231261, 2131231264, 2131230870, 2131231055, 2131230975, 2131230980,
            2131230944, 2131230957, 2131230948, 2131230987, 2131230952, 2131230960, 2131230970, 2131230961})
    public void onViewClicked(View view) {
        Intent intent = null;
        switch (view.getId()) {
            case R.id.get_money_ll:
                intent = new Intent(getActivity(), WithdrawalsActivity.class);
                break;
            case R.id.head_pic:
                intent = new Intent(getActivity(), EditInfoActivity.class);
                // If the avatar is tapped before the first reply, userInfo is still null and the
                // edit screen receives a null extra.
                intent.putExtra("userInfo", userInfo);
                break;
            case R.id.ll_complete:
                intent = new Intent(getActivity(), MyTaskListActivity.class);
                // MyTaskListActivity serves three rows that differ only in the type extra: 0 for
                // ll_task_from_me, 1 for ll_uncomplete and 2 for ll_complete.
                intent.putExtra("type", 2);
                break;
            case R.id.ll_invitefriends:
                intent = new Intent(getActivity(), InviteFriendsActivity.class);
                break;
            case R.id.ll_my_lottery:
                intent = new Intent(getActivity(), MyLotteryActivity.class);
                break;
            case R.id.ll_service:
                intent = new Intent(getActivity(), ServerCenterActivity.class);
                break;
            case R.id.ll_task_from_me:
                intent = new Intent(getActivity(), MyTaskListActivity.class);
                intent.putExtra("type", 0);
                break;
            case R.id.ll_uncomplete:
                intent = new Intent(getActivity(), MyTaskListActivity.class);
                intent.putExtra("type", 1);
                break;
            case R.id.ll_withdraw_reccord:
                intent = new Intent(getActivity(), WithdrawReccordActivity.class);
                break;
            case R.id.recharge_ll:
                intent = new Intent(getActivity(), RechargeActivity.class);
                break;
            case R.id.setting_btn:
                intent = new Intent(getActivity(), SettingActivity.class);
                break;
            case R.id.yongjin_ll:
                intent = new Intent(getActivity(), CommisionActivity.class);
                break;
            case R.id.zhanghu_ll:
                intent = new Intent(getActivity(), UserCountActivity.class);
                break;
        }
        if (intent != null) {
            startActivity(intent);
        } else {
            getBaseActivity().showToast("暂未开放");
        }
    }

    /**
     * 获取用户信息
     */
    private void loadUserInfo() {
        ApiClient.getInstance().getUserInfo(UserPrefs.getUid(getBaseActivity()),
                new ApiClient.ResultCallback<BaseInfo<UserInfoBean>>() {

                    @Override
                    public void onSuccess(ApiClient.ApiResult<BaseInfo<UserInfoBean>> result) {
                        // A reply that arrives after the view is gone (screen left) has nowhere to go.
                        if (inviteMoney == null) {
                            return;
                        }
                        BaseInfo<UserInfoBean> base = result.getData();
                        userInfo = base.getResultData();
                        // The invite money arrives as a numeric string and is divided by 100
                        // before display. For example, "1250" shows as ¥12.5 and "100" as ¥1.0. A
                        // null or non-numeric value throws here, before any other field is filled.
                        // The two balances below are shown exactly as received, with no division.
                        inviteMoney.setText("奖金：¥" + (Double.parseDouble(base.getResultData().getInviteMoney()) / 100));
                        yongjinTxt.setText("佣金：¥" + base.getResultData().getMoney());
                        zhanghuTxt.setText("账户：¥" + base.getResultData().getMoneyTask());
                        taskCount.setText(base.getResultData().getUnfinished()+"个");
                        name.setText(base.getResultData().getTruename());
                        // Glide shows headimg while the avatar loads, and keeps it if the load
                        // fails.
                        Glide.with(getBaseActivity()).load(userInfo.getHeadUrl())
                                .placeholder(R.drawable.headimg)
                                .error(R.drawable.headimg)
                                .into(headPic);
                    }

                    // Errors and rejections change nothing on screen, so the previous values or
                    // the layout defaults stay.
                    @Override
                    public void onError(Throwable throwable) {

                    }

                    @Override
                    public void onRejected(ApiClient.ApiResult<BaseInfo<UserInfoBean>> result) {

                    }
                });
    }
}
