/*
 * Lets a user reset a password by phone. The get-code and finish buttons both go through
 * onViewClicked, which checks the typed fields before calling sendVerifyCode or resetPassword.
 * sendVerifyCode asks the server for an SMS code; on result 10000 it unlocks the code field and
 * locks the phone field, so the later reset uses the number the code was sent to. resetPassword
 * sends the phone, the hashed password and the code, then returns result code 100 with the phone
 * and password to the caller and closes.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.util.HashUtil;
import com.obbevan.feizhuan.ui.activity.BaseActivity;

public class ForgetPasswordActivity extends BaseActivity {
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.et_mobile)
    EditText etMobile;
    @BindView(R.id.et_ver)
    EditText etVer;
    @BindView(R.id.get_vercode)
    ImageView getVercode;
    @BindView(R.id.btn_finish)
    ImageView btnFinish;
    @BindView(R.id.et_password)
    EditText etPassword;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * One click handler serves all three bound views. Each branch returns early with a toast at
     * the first failed check, so a network call runs only when every check passes.
     */
    @OnClick({R.id.back, R.id.btn_finish, R.id.get_vercode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_finish:
                String phone = etMobile.getText().toString();
                // The phone must be non-empty, start with "1" and be exactly 11 characters. For
                // example "1" followed by ten digits passes, while a 10-character entry or one
                // starting with "2" fails. Only the prefix and the length are checked.
                if (TextUtils.isEmpty(phone) || !phone.startsWith("1") || phone.length() != 11) {
                    showToast("手机号码格式不正确");
                    return;
                }

                // 验证手机验证码
                String vcode = etVer.getText().toString();
                // The code must be exactly 6 characters, so 5 or 7 characters are rejected.
                if (TextUtils.isEmpty(vcode) || vcode.length() != 6) {
                    showToast("手验证码格式不正确");
                    return;
                }

                String password = etPassword.getText().toString();
                // Passwords shorter than 8 characters are rejected, and there is no upper limit.
                if (TextUtils.isEmpty(password) || password.length() < 8) {
                    showToast("密码长度不能小于8位");
                    return;
                }

                resetPassword();

                break;
            case R.id.get_vercode:
                String phoneNumber = etMobile.getText().toString();
                // The phone rule is repeated here because a code can be requested before the other
                // fields are filled in.
                if (TextUtils.isEmpty(phoneNumber) || !phoneNumber.startsWith("1") || phoneNumber.length() != 11) {
                    showToast("手机号码格式不正确");
                    return;
                }

                sendVerifyCode();
                break;
        }
    }


    /**
     * 获取验证码：type = 2
     */
    private void sendVerifyCode() {

        ApiClient.getInstance().getSmsVerCode(2,
                etMobile.getText().toString(),
                new ApiClient.ResultCallback<BaseInfo<String>>() {

                    @Override
                    public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> result) {

                        // Only 10000 counts as success. The other listed codes, and any unknown
                        // code, just show a toast and leave both fields' enabled state unchanged.
                        int resultCode = result.getData().getResultCode();
                        switch (resultCode) {
                            case 10000: {
                                etVer.setEnabled(true);
                                etMobile.setEnabled(false);

                                showToast("验证码已下发");
                                break;
                            }
                            case 30001:
                                showToast("账户已存在");
                                break;
                            case 30003:
                                showToast("账户不存在");
                                break;
                            case 30006:
                                showToast("手机号有误或发送过于频繁");
                                break;
                            default:
                                showToast("未知错误:" + resultCode);
                                break;
                        }
                    }

                    @Override
                    public void onRejected(ApiClient.ApiResult<BaseInfo<String>> result) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }


    private void resetPassword() {
        // Type 1 is passed first. The password goes through HashUtil.md5 before it is sent, while
        // the phone and the code go as typed.
        ApiClient.getInstance().resetPassword(
                1,
                etMobile.getText().toString(),
                HashUtil.md5(etPassword.getText().toString()),
                etVer.getText().toString(),
                new ApiClient.ResultCallback<BaseInfo<String>>() {

                    @Override
                    public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> result) {

                        etVer.setEnabled(true);
                        etMobile.setEnabled(false);

                        showToast("密码重置成功");
                        Intent intent = new Intent();
                        intent.putExtra("phone", etMobile.getText().toString());
                        intent.putExtra("password", etPassword.getText().toString());
                        // LoginActivity checks for result code 100. These extras carry the phone
                        // and the plain password typed on this screen.
                        setResult(100, intent);
                        finish();
                    }

                    @Override
                    public void onRejected(ApiClient.ApiResult<BaseInfo<String>> result) {
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                });
    }

}
