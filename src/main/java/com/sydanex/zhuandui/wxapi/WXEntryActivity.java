/*
 * Receives WeChat SDK callbacks. onCreate passes the launching intent to the shared WeChat handle,
 * which reports the outcome through onResp. On success, the auth code and its state string choose
 * between two server calls. The "wechat_regedit" path saves the uid and token and opens
 * MainActivity. Denial, cancel and any other error code close the screen, with a toast for the
 * first two.
 */
package com.sydanex.zhuandui.wxapi;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.umeng.weixin.callback.WXCallbackActivity;
import com.obbevan.feizhuan.MyApplication;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.LoginBean;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.ui.activity.MainActivity;
import com.obbevan.feizhuan.ui.activity.user.LoginActivity;
import com.obbevan.feizhuan.util.AppInfo;

public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // handleIntent dispatches to onReq or onResp on this object, and it depends on
        // MyApplication.instance having been set in Application.onCreate.
        boolean handled = MyApplication.instance.wxApi.handleIntent(getIntent(),
                this);

        Log.i("savedInstanceState"," sacvsa"+handled);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // errCode picks the branch. Every branch except ERR_OK finishes the activity at once.
        switch (resp.errCode){
            case BaseResp.ErrCode.ERR_OK:
                // The response is cast to SendAuth.Resp, so this branch expects the reply to an
                // auth request. state is the value that request sent, and it is echoed back here.
                String code = ((SendAuth.Resp) resp).code;
                String state = ((SendAuth.Resp) resp).state;
                if ("wechat_login".equals(state)){
                    // The code goes out with 2 and two empty strings as the other arguments. The
                    // activity closes on success, error or rejection alike, and nothing from the
                    // result is stored here.
                    ApiClient.getInstance().login(2, "", "", code, new ApiClient.ResultCallback<BaseInfo<LoginBean>>() {

                        @Override
                        public void onSuccess(ApiClient.ApiResult<BaseInfo<LoginBean>> result) {
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            finish();
                        }

                        @Override
                        public void onRejected(ApiClient.ApiResult<BaseInfo<LoginBean>> reason) {
                            finish();
                        }
                    });
                }else if ("wechat_regedit".equals(state)){
                    // Skip a code that has already been handled
                    if (!code.equals(LoginActivity.lastWechatCode)){
                        // The code is recorded before the request starts, so a second delivery of
                        // the same code while the call is still in flight is skipped too. The
                        // field is static and shared with LoginActivity.
                        LoginActivity.lastWechatCode = code;
                        // The subscriber id is read from the device, and the SDK level is sent as
                        // a string, for example "28".
                        ApiClient.getInstance().loginWithWechat(code, AppInfo.readSubscriberId(this),
                                Build.VERSION.SDK_INT + "", new ApiClient.ResultCallback<BaseInfo<LoginBean>>() {

                                    @Override
                                    public void onSuccess(ApiClient.ApiResult<BaseInfo<LoginBean>> result) {
                                        BaseInfo<LoginBean> info = result.getData();
                                        int uid = info.getResultData().getUid();
                                        String token = info.getResultData().getToken();
                                        // Only a positive uid together with a non-empty token is
                                        // saved and opens MainActivity. Otherwise a toast is shown
                                        // and the activity stays open.
                                        if (uid > 0) {
                                            if (!TextUtils.isEmpty(token)) {
                                                // For example, uid 1024 with token "abc" stores the
                                                // strings "1024" and "abc" in the user prefs.
                                                UserPrefs.setUid(WXEntryActivity.this, uid + "");
                                                UserPrefs.setToken(WXEntryActivity.this, token);
                                                Toast.makeText(WXEntryActivity.this,"登录成功",Toast.LENGTH_SHORT).show();
                                                // MainActivity is started first, and then this
                                                // callback activity finishes so it does not stay on
                                                // the back stack.
                                                Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                                                startActivity(intent);
                                                finish();
                                            } else {
                                                Toast.makeText(WXEntryActivity.this, "用户信息异常", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(WXEntryActivity.this, "用户信息异常", Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    // A network failure and a server rejection both close the
                                    // activity without showing any message.
                                    @Override
                                    public void onError(Throwable e) {
                                        finish();
                                    }

                                    @Override
                                    public void onRejected(ApiClient.ApiResult<BaseInfo<LoginBean>> reason) {
                                        finish();
                                    }
                                });
                    }

                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "用户拒绝", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "用户取消", Toast.LENGTH_SHORT).show();
                finish();
                break;
            default:
                finish();
                break;
        }
    }
}
