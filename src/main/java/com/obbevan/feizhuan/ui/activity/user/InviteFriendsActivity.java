/*
 * Shows the signed-in user's invite code, along with counts and rewards for two levels of invited
 * friends, and holds a WeChat share setup. initView loads the figures through getFriends, which
 * also stores the invite code. It then builds a ShareAction whose callback is a ShareListener that
 * shows toasts for share outcomes. openShareBoard attaches a web link carrying the invite code and
 * opens the board. onActivityResult passes results on to UMShareAPI, and onConfigurationChanged
 * closes the board. The share button itself only shows a not-yet-available toast.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.FriendsBean;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.ui.activity.BaseActivity;

import java.lang.ref.WeakReference;

public class InviteFriendsActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tx)
    TextView titleTx;
    @BindView(R.id.share_btn)
    Button shareBtn;
    @BindView(R.id.level1_count)
    TextView level1Count;
    @BindView(R.id.level1_money)
    TextView level1Money;
    @BindView(R.id.level2_count)
    TextView level2Count;
    @BindView(R.id.level2_money)
    TextView level2Money;
    @BindView(R.id.invitecode)
    TextView invitecode;
    /**
     * This is set only when getFriends succeeds and is null until then. It is used as the shared
     * link's description.
     */
    private String inviteCode;
    private ShareAction shareAction;
    private UMShareListener shareListener;

    /**
     * Holds the activity through a WeakReference, so the listener kept by the share action does
     * not keep a finished activity reachable. Once the activity is collected, activityRef.get()
     * returns null.
     */
    private static class ShareListener implements UMShareListener {
        private WeakReference<InviteFriendsActivity> activityRef;

        private ShareListener(InviteFriendsActivity activity) {
            this.activityRef = new WeakReference<>(activity);
        }


        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // WeChat favorites are matched by enum name and get their own toast. Every other
            // platform goes through the exclusion list below.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(activityRef.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // Platforms in this list get no success toast. WEIXIN and WEIXIN_CIRCLE, the two
                // offered on the board, are not in it, so they do get one.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(activityRef.get(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();

                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // This uses the same exclusion list as onResult. For listed platforms the failure is
            // neither toasted nor logged.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS && platform != SHARE_MEDIA.EMAIL && platform != SHARE_MEDIA.FLICKR && platform != SHARE_MEDIA.FOURSQUARE && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET && platform != SHARE_MEDIA.PINTEREST && platform != SHARE_MEDIA.INSTAGRAM && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE && platform != SHARE_MEDIA.EVERNOTE ) {
                Toast.makeText(activityRef.get(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
                if(t!= null){
                    com.umeng.socialize.utils.Log.d("throw","throw:"+t.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancellation is toasted for every platform, with no exclusion list.
            Toast.makeText(activityRef.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_friends;
    }

    @Override
    protected void initView() {
        setStatusBar(statusBarColor,false);
        titleTx.setText("邀请好友");

        // loadInviteInfo may call finish() when no uid is stored, but initView still goes on to
        // build the listener and the ShareAction. So shareAction is set whenever initView has run.
        loadInviteInfo();

        shareListener = new ShareListener(this);

        // Only WEIXIN and WEIXIN_CIRCLE are offered on the board. The listener is created first
        // because setCallback takes it.
        shareAction = new ShareAction(this).setDisplayList( SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.WEIXIN_CIRCLE )
                .setCallback(shareListener);
    }


    @OnClick({R.id.back, R.id.share_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.share_btn:
                showToast("暂未开放");
                break;
        }
    }

    private void loadInviteInfo() {
        String uid = UserPrefs.getUid(this);
        // Without a stored uid there is nothing to request, so this shows a toast, closes the
        // screen and skips the call.
        if (TextUtils.isEmpty(uid)) {
            showToast("非法用户");
            finish();
            return;
        }

        ApiClient.getInstance().getFriends(uid, new ApiClient.ResultCallback<BaseInfo<FriendsBean>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<FriendsBean>> result) {
                FriendsBean bean = result.getData().getResultData();

                inviteCode = bean.getInvitecode();

                invitecode.setText("我的邀请码：" + bean.getInvitecode());
                level1Count.setText(bean.getLevel1FriendsSize() + "人");
                level2Count.setText(bean.getLevel2FriendsSize() + "人");
                // Amounts are divided by 100.0 and concatenated as a double. For example 1250
                // shows as 12.5 and 1200 as 12.0.
                level1Money.setText("奖励：¥" + bean.getLevel1FriendsMoney()/100.0);
                level2Money.setText("奖励：¥" + bean.getLevel2FriendsMoney()/100.0);
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<FriendsBean>> result) {

            }

            @Override
            public void onError(Throwable error) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI after the default handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the share board on a configuration change. This relies on initView having already
        // set shareAction.
        shareAction.close();
    }




    /**
     * Each call sets up a board with circular item backgrounds and no title, cancel button or
     * indicator. It attaches a UMWeb whose description is inviteCode and opens the board through
     * the shared shareAction, so the results reach ShareListener.
     */
    public void openShareBoard() {

        ShareBoardConfig config = new ShareBoardConfig();
        config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_CIRCULAR);
        config.setTitleVisibility(false);
        config.setCancelButtonVisibility(false);
        config.setIndicatorVisibility(false);

        UMWeb web = new UMWeb("http://");
        web.setTitle("“赚堆");
        UMImage thumb = new UMImage(this, R.drawable.icon);
        web.setDescription(inviteCode);

        shareAction.withMedia(web);
        shareAction.open(config);

    }
}
