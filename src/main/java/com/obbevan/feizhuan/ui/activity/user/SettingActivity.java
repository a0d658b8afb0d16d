/*
 * Runs a settings screen that shows the installed version name and the cache size. It offers
 * clearing the cache, logging out, opening the invite screen and checking for updates. initView
 * fills both labels once; clearing the cache recomputes the size label afterwards. Logout only
 * blanks the stored token and uid locally. The update check compares the server's current version
 * with the installed version code.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.ConfigBean;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.ui.activity.BaseActivity;
import com.obbevan.feizhuan.util.AppUpdater;
import com.obbevan.feizhuan.util.CacheUtil;
import com.obbevan.feizhuan.util.DeviceUtils;

public class SettingActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tx)
    TextView titleTx;
    @BindView(R.id.share)
    TextView share;
    @BindView(R.id.clear_cache)
    RelativeLayout clearCache;
    @BindView(R.id.version)
    RelativeLayout version;
    @BindView(R.id.about)
    TextView about;
    @BindView(R.id.logout)
    ImageView logout;
    @BindView(R.id.cache_size)
    TextView cacheSize;
    @BindView(R.id.version_tx)
    TextView versionTx;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initView() {
        titleTx.setText("设置");

        // Reads the app's own package info. A lookup failure is only logged, and the version label
        // keeps its layout text.
        try {
            PackageInfo packageInfo = getApplicationContext()
                    .getPackageManager()
                    .getPackageInfo(getApplicationContext().getPackageName(), 0);
            versionTx.setText(packageInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // Any exception while measuring the cache is only logged, leaving the size label
        // unchanged.
        try {
            cacheSize.setText(CacheUtil.getTotalCacheSize(SettingActivity.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.back, R.id.clear_cache, R.id.logout, R.id.share, R.id.version, R.id.about})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.clear_cache:
                // The size is recomputed after clearing so the label shows what remains rather
                // than the old total.
                CacheUtil.clearCache(SettingActivity.this);
                try {
                    cacheSize.setText(CacheUtil.getTotalCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.logout:
                // Logout blanks the token and uid to empty strings and closes the screen; no
                // server request is made.
                UserPrefs.setToken(SettingActivity.this, "");
                UserPrefs.setUid(SettingActivity.this, "");
                finish();
                break;
            case R.id.share:
                startActivity(new Intent(SettingActivity.this, InviteFriendsActivity.class));
                break;
            case R.id.version:
                ApiClient.getInstance().getConfig(new ApiClient.ResultCallback<BaseInfo<ConfigBean>>() {
                    @Override
                    public void onSuccess(ApiClient.ApiResult<BaseInfo<ConfigBean>> apiResult) {
                        // An update is offered only when the server version is strictly greater.
                        // For example, server 12 against local 11 runs AppUpdater, while 11
                        // against 11 shows the already-latest toast.
                        if (apiResult.getData().getResultData().getCurVersion() > DeviceUtils.getVersionCode(SettingActivity.this)){
                            new AppUpdater().checkUpdate(SettingActivity.this);
                        } else {
                            Toast.makeText(SettingActivity.this,"当前已是最新版本",Toast.LENGTH_SHORT).show();
                        }
                    }

                    // Failures of the config request show nothing, so the version tap then appears
                    // to do nothing.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onRejected(ApiClient.ApiResult<BaseInfo<ConfigBean>> apiResult) {

                    }
                });
                break;
            // The about item is bound for clicks but has no action.
            case R.id.about:
                break;
        }
    }
}
