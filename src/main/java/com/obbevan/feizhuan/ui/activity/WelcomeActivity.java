/*
 * Splash screen that requests the app config one second after creation; whatever the answer,
 * autoLogin then decides where to go. Without a stored uid and token it opens login directly.
 * Otherwise it fetches the user info, and on success stores the head image URL and opens
 * MainActivity, while any error or rejection opens login. Each path finishes this activity, so
 * back does not return to the splash.
 */
package com.obbevan.feizhuan.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.ConfigBean;
import com.obbevan.feizhuan.bean.UserInfoBean;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.ui.activity.user.LoginActivity;

public class WelcomeActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        setContentView(R.layout.activity_welcome);
        super.onCreate(savedInstanceState);
        // Waits 1 * 1000 ms before the config request; the Handler posts to the main looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadConfig();
            }
        }, 1 * 1000);
    }

    private void loadConfig() {
        // The flow goes on to the login whatever the config answer is (its failure is toasted by
        // ApiClient), so the splash never stays on screen.
        ApiClient.getInstance().getConfig(new ApiClient.ResultCallback<BaseInfo<ConfigBean>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<ConfigBean>> result) {
                autoLogin();
            }

            @Override
            public void onError(Throwable e) {
                autoLogin();
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<ConfigBean>> result) {
                autoLogin();
            }
        });
    }

    private void autoLogin() {
        String uid = UserPrefs.getUid(this);
        String token = UserPrefs.getToken(this);
        // An empty or missing uid or token means there is no saved login, so no request is made.
        if(TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)){
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // Only the stored uid is passed; the stored token is not read again here.
        ApiClient.getInstance().getUserInfo(UserPrefs.getUid(this), new ApiClient.ResultCallback<BaseInfo<UserInfoBean>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<UserInfoBean>> result) {
                UserPrefs.setHeadUrl(WelcomeActivity.this, result.getData().getResultData().getHeadUrl());
                startActivity(new Intent(WelcomeActivity.this, MainActivity.class));
                finish();
            }

            @Override
            public void onError(Throwable e) {
                // A failed request leaves the stored uid and token in place, so the next start
                // tries the user info again.
                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                finish();
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<UserInfoBean>> result) {
                // 30005: stored login has expired
                if (result.getData() != null && result.getData().getResultCode() == 30005) {
                    UserPrefs.setUid(WelcomeActivity.this, "");
                    UserPrefs.setToken(WelcomeActivity.this, "");
                    Toast.makeText(WelcomeActivity.this, "登录信息已过期，请重新登录。", Toast.LENGTH_SHORT).show();
                }
                // Any rejection (its message toasted by ApiClient) goes to login; only 30005 clears the stored login.
                startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                finish();
            }
        });
    }
}
