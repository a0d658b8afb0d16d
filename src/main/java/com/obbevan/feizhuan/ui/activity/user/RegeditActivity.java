/*
 * Registers an account with phone number, SMS code and password, or starts a WeChat authorization
 * instead. The code field starts disabled. A successful code request enables it and locks the
 * phone field, so the number that received the code is the one submitted. The register button
 * checks the formats locally, then sends the MD5-hashed password with the subscriber id, invite
 * code and OS API level. On success it hands phone and password back to the caller with result
 * code 100 and closes.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.obbevan.feizhuan.MyApplication;
import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.util.AppInfo;
import com.obbevan.feizhuan.util.HashUtil;
import com.obbevan.feizhuan.ui.activity.BaseActivity;

public class RegeditActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_ver)
    EditText etVer;
    @BindView(R.id.get_vercode)
    ImageView getVercode;
    @BindView(R.id.et_invite)
    EditText etInvite;
    @BindView(R.id.btn_regedit)
    ImageView btnRegedit;
    @BindView(R.id.weichat_login)
    ImageView weichatLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarEnabled = false;
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_regedit;
    }

    @Override
    protected void initView() {
        // Stays disabled until sendVerifyCode succeeds, so a code cannot be typed before one has
        // been requested.
        etVer.setEnabled(false);
    }

    @OnClick({R.id.back, R.id.btn_regedit, R.id.get_vercode, R.id.weichat_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_regedit:
                String phone = etMobile.getText().toString();
                // Only emptiness, a leading "1" and a length of exactly 11 are checked. For
                // example "13800000000" passes, while a 10-character number or one starting with
                // "2" is refused.
                if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
                    showToast("手机号码格式不正确");
                    return;
                }

                String ver = etVer.getText().toString();
                // The code must be exactly 6 characters; its content is not checked here.
                if (TextUtils.isEmpty(ver) || ver.length() != 6) {
                    showToast("手验证码格式不正确");
                    return;
                }

                String pwd = etPassword.getText().toString();
                // Passwords shorter than 8 characters are refused before any request is made.
                if (TextUtils.isEmpty(pwd) || pwd.length() < 8) {
                    showToast("密码长度不能小于8位");
                    return;
                }

                // The toast appears as soon as the request is issued, before any response arrives.
                register();
                showToast("开始注册");
                break;
            case R.id.get_vercode:
                // Reuses the phone variable declared in the btn_regedit case, since all switch
                // cases share one scope.
                phone = etMobile.getText().toString();
                if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
                    showToast("手机号码格式不正确");
                    return;
                }

                sendVerifyCode();
                showToast("获取验证码");
                break;
            case R.id.weichat_login:
                // 微信登录
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_regedit";
                MyApplication.instance.wxApi.sendReq(req);
                break;
        }
    }

    private void sendVerifyCode() {
        // On success the code field is unlocked and the phone field frozen. Errors and rejections
        // change nothing, so the user can request again.
        ApiClient.getInstance().getSmsVerCode(1, etMobile.getText().toString(), new ApiClient.ResultCallback<BaseInfo<String>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> apiResult) {
                etVer.setEnabled(true);
                etMobile.setEnabled(false);
                showToast("验证码已下发");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<String>> apiResult) {

            }
        });
    }

    private void register() {
        // The password is hashed with HashUtil.md5 before sending, and the API level is sent as a
        // string, e.g. "23".
        ApiClient.getInstance().register(1,
                etMobile.getText().toString(),
                HashUtil.md5(etPassword.getText().toString()),
                "",
                "",
                etVer.getText().toString(),
                AppInfo.readSubscriberId(this),
                etInvite.getText().toString(),
                "" + Build.VERSION.SDK_INT,
                new ApiClient.ResultCallback<BaseInfo<String>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> apiResult) {
                etVer.setEnabled(true);
                etMobile.setEnabled(false);

                showToast("注册成功");
                Intent intent = new Intent();
                intent.putExtra("phone", etMobile.getText().toString());
                intent.putExtra("password", etPassword.getText().toString());
                // Result code 100 carries the phone and the typed password back to the activity
                // that started this one for a result.
                setResult(100, intent);
                finish();
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<String>> apiResult) {

            }
        });
    }
}
