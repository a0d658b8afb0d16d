/*
 * Creates the process-wide WeChat API handle, registers the app id with it, publishes the
 * application through the static instance, and then sets up the Umeng SDK with the same WeChat id.
 * Other classes reach the WeChat handle through instance and can hold a weak link to the main
 * screen.
 */
package com.obbevan.feizhuan;

import android.app.Application;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.UMShareAPI;
import com.obbevan.feizhuan.ui.activity.MainActivity;

import java.lang.ref.WeakReference;

public class MyApplication extends Application {
    public IWXAPI wxApi;
    public String appId = "YOUR_WECHAT_APP_ID";
    public static MyApplication instance;

    /**
     * A weak reference lets the long-lived application object hold MainActivity without keeping a
     * destroyed activity from being garbage-collected.
     */
    private WeakReference<MainActivity> mainActivityRef;
    public static MainActivity currentMainActivity;


    @Override
    public void onCreate() {
        super.onCreate();
        // WXEntryActivity reads this handle through instance, so it has to exist before any WeChat
        // callback arrives.
        wxApi = WXAPIFactory.createWXAPI(this, appId, false);
        wxApi.registerApp(appId);
        instance = this;
        initThirdParty();
    }

    //初始话第三方SDK
    private void initThirdParty() {
        PlatformConfig.setWeixin(appId, "YOUR_WECHAT_APP_SECRET");
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);

        UMShareAPI.get(this);


    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Returns null when no activity was ever set and also when the referenced one has already been
     * collected.
     */
    public MainActivity getMainActivity() {
        return (mainActivityRef == null) ? null : mainActivityRef.get();
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivityRef = new WeakReference<>(mainActivity);
    }

}
