/*
 * Sign-in screen for phone and password that can also start WeChat authorization or open the
 * register and forgot-password screens for a result. loginWithPhone checks the fields, shows a
 * progress dialog and calls login with the hashed password. On success it stores the uid and token
 * through UserPrefs, opens MainActivity and closes. When a child screen returns result code 100,
 * onActivityResult fills in the returned phone and empties the password field.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.obbevan.feizhuan.MyApplication;
import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.LoginBean;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.util.HashUtil;
import com.obbevan.feizhuan.ui.activity.BaseActivity;
import com.obbevan.feizhuan.ui.activity.MainActivity;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.btn_login)
    ImageView btnLogin;
    @BindView(R.id.weichat_login)
    ImageView weichatLogin;
    @BindView(R.id.regedit)
    TextView regedit;
    @BindView(R.id.youke)
    TextView youke;
    public static String lastWechatCode = "";

    /**
     * These request codes tell the two child screens apart in onActivityResult.
     */
    private final int requestCodeRegedit = 1;
    private final int requestCodeForgetPassword = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        statusBarEnabled = false;
        ButterKnife.bind(this);

    }

    @OnClick({R.id.back, R.id.regedit, R.id.forget_password, R.id.btn_login, R.id.weichat_login,R.id.youke})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.regedit:
                // 跳转到注册页面
                startActivityForResult(new Intent(this, RegeditActivity.class), requestCodeRegedit);
                break;

            case R.id.forget_password:
                // 跳转到忘记密码页面
                startActivityForResult(new Intent(this, ForgetPasswordActivity.class), requestCodeForgetPassword);
                break;

            case R.id.btn_login:
                loginWithPhone();
                break;

            case R.id.weichat_login:
                // Stops with a toast when WeChat is not installed, before any request is built.
                if (!MyApplication.instance.wxApi.isWXAppInstalled()) {
                    showToast("未检测到微信，请先安装微信客户端。");
                    return;
                }

                // sendReq hands an authorization request with scope snsapi_userinfo and state
                // wechat_regedit to WeChat. No reply to it is handled in this class.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "wechat_regedit";
                MyApplication.instance.wxApi.sendReq(req);

                break;
        }
    }




    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches act the same. Only result code 100 is used: the phone is copied from the
        // extras and the password field is cleared, so the user retypes it. Other codes leave the
        // form untouched.
        if (requestCode == requestCodeRegedit) {
            if (resultCode == 100){
                etMobile.setText(data.getStringExtra("phone"));
                etPassword.setText("");
            }
        } else if (requestCode == requestCodeForgetPassword) {
            if (resultCode == 100){
                etMobile.setText(data.getStringExtra("phone"));
                etPassword.setText("");
            }
        }
    }

    private void loginWithPhone() {

        // 验证手机号码
        String phone = etMobile.getText().toString();
        // This is the same phone rule as on the forgot-password screen: it must start with "1" and
        // be 11 characters long.
        if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
            showToast("手机号码格式不正确");
            return;
        }

        String password = etPassword.getText().toString();
        // Passwords under 8 characters are rejected before any request.
        if (TextUtils.isEmpty(password) || password.length() < 8) {
            showToast("密码格式不正确");
            return;
        }

        // The dialog is shown before the request, and each of the three callbacks hides it first,
        // so every outcome dismisses it.
        showProgressDialog(true, "请稍后...");

        // The fields are read again here instead of reusing the checked locals. The password is
        // hashed with HashUtil.md5, and the fourth argument is an empty string.
        ApiClient.getInstance().login(
                1, // 1-手机
                etMobile.getText().toString(),
                HashUtil.md5(etPassword.getText().toString()),
                "",
                new ApiClient.ResultCallback<BaseInfo<LoginBean>>() {

                    @Override
                    public void onSuccess(ApiClient.ApiResult<BaseInfo<LoginBean>> result) {
                        showProgressDialog(false);

                        BaseInfo<LoginBean> res = result.getData();
                        // The uid must be positive and the token non-empty. Either failure shows
                        // the same toast and leaves the user on this screen without saving
                        // anything.
                        int uid = res.getResultData().getUid();
                        String token = res.getResultData().getToken();
                        if (uid <=0 ) {
                            showToast("用户信息异常");
                            return;
                        }

                        if (TextUtils.isEmpty(token)) {
                            showToast("用户信息异常");
                            return;
                        }

                        // The uid is stored as its decimal string, so 42 becomes "42".
                        UserPrefs.setUid(LoginActivity.this, uid + "");
                        UserPrefs.setToken(LoginActivity.this, token);


                        showToast("登录成功");

                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);

                        // Finishing after starting MainActivity takes the login screen off the
                        // back stack.
                        finish();
                    }

                    @Override
                    public void onRejected(ApiClient.ApiResult<BaseInfo<LoginBean>> result) {
                        showProgressDialog(false);
                    }

                    @Override
                    public void onError(Throwable error) {
                        showProgressDialog(false);
                    }
                });
    }

}
