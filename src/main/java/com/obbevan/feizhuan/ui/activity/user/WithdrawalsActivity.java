/*
 * Withdrawal screen. On start it requests the user's cash info, shows the withdrawable balance and
 * a fee and review note, and fills a grid of preset amounts with the first preset marked checked.
 * Pressing finish first checks that both account fields are filled. It then takes the amount from
 * the first checked preset, or else from the typed field, and submits it with the account details.
 * The preset list is shared by the request callback and the click handler, and the chosen amount
 * and id pass to the submit call through fields.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.CashBean;
import com.obbevan.feizhuan.bean.PayAdapterBean;
import com.obbevan.feizhuan.ui.activity.BaseActivity;
import com.obbevan.feizhuan.ui.view.MyGridView;

import java.util.ArrayList;
import java.util.List;

public class WithdrawalsActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tx)
    TextView titleTx;
    @BindView(R.id.money_can_get)
    TextView moneyCanGet;
    @BindView(R.id.total_money)
    TextView totalMoney;
    @BindView(R.id.other_money)
    EditText otherMoney;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.alipay_account)
    EditText alipayAccount;
    @BindView(R.id.alipay_name)
    EditText alipayName;
    @BindView(R.id.btn_finish)
    Button btnFinish;
    @BindView(R.id.myGridView)
    MyGridView myGridView;

    @BindView(R.id.defaultEt)
    EditText defaultEt;
    @BindView(R.id.title_bg)
    RelativeLayout titleBg;
    /**
     * Last response from the cash-info request; set only in its success callback.
     */
    private BaseInfo<CashBean> cashInfo;
    /**
     * Amount in whole units chosen on the last finish press; a preset value is truncated to int, a
     * typed value is parsed directly.
     */
    private int withdrawAmount = 0;//提现金额
    /**
     * Id of the chosen preset, or 0 when the amount was typed.
     */
    private int selectedPayId = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    protected void initView() {
        titleTx.setText("提现");
        setStatusBar(defaultColor, false);
        titleBg.setBackgroundColor(defaultColor);
        refreshCashInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills every @BindView field from this activity's view hierarchy; any view access before
        // this returns would find those fields null.
        ButterKnife.bind(this);
    }

    public void refreshCashInfo() {
        requestCashInfo();
    }

    @OnClick({R.id.back, R.id.btn_finish, R.id.hint})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.btn_finish://完成
                if (TextUtils.isEmpty(alipayAccount.getText().toString())) {
                    showToast("支付宝账号不能为空");
                } else if (TextUtils.isEmpty(alipayName.getText().toString())) {
                    showToast("支付宝姓名不能为空");
                } else {
                    //检测输入的提现数量
                    PayAdapterBean payAdapterBean = null;
                    // The first preset whose checked flag is set wins; any later checked ones are
                    // not looked at.
                    for (int i = 0; i < payItems.size(); i++) {
                        if (payItems.get(i).isChecked()) {
                            payAdapterBean = payItems.get(i);
                            break;
                        }
                    }
                    if (payAdapterBean != null) {//提现卡包的金额
                        // The preset's money string is parsed as a double and truncated, e.g.
                        // "50.9" becomes 50; preset amounts skip the minimum-20 check below.
                        withdrawAmount = (int) Double.parseDouble(payAdapterBean.getMoney());
                        selectedPayId = payAdapterBean.getId();
                    } else {//提现数量
                        String typedAmount = otherMoney.getText().toString();
                        // If the typed field is empty, withdrawAmount keeps the value from an
                        // earlier press, and the minimum check runs on that value.
                        if (!TextUtils.isEmpty(typedAmount)) {
                            selectedPayId = 0;
                            withdrawAmount = Integer.parseInt(typedAmount);
                        }
                        // Typed amounts below 20 stop here with a toast, and nothing is sent.
                        if (withdrawAmount < 20) {
                            showToast("最低提现金额不能低于20元");
                            return;
                        }
                    }
                    submitWithdrawal();
                }
                break;
        }
    }

    /**
     * Fetches cash info for the stored user id. On result code 10000 it fills the balance text and
     * the preset grid; any other code shows the server's message as a toast.
     */
    private void requestCashInfo() {
        ApiClient.getInstance().getCash(UserPrefs.getUid(this), new ApiClient.ResultCallback<BaseInfo<CashBean>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<CashBean>> result) {
                cashInfo = result.getData();
                if (cashInfo.getResultCode() == 10000) {
                    CashBean cashBean = cashInfo.getResultData();
                    moneyCanGet.setText(cashBean.getMoney() + "");
                    hint.setText("提现手续费1%" + "\n提现审核时间3-7个工作日，账户信息与提交的资料有误将会影响打款时间。");
                    List<CashBean.ListBean> list = cashBean.getList();
                    // A null list adds no presets. Each item becomes a preset that holds its money
                    // as a string and its id. Only index 0 starts checked, which matches the
                    // grid's default position 0, so the finish handler picks it unless the flags
                    // change.
                    for (int i = 0; list != null && i < list.size(); i++) {
                        PayAdapterBean payAdapterBean = new PayAdapterBean();
                        if (i == 0) {
                            payAdapterBean.setChecked(true);
                        }
                        payAdapterBean.setMoney(list.get(i).getMoney() + "");
                        payAdapterBean.setId(list.get(i).getId());
                        payItems.add(payAdapterBean);
                        // The grid is given the same list object, the typed-amount field, and a
                        // chosen-money listener whose body does nothing.
                        myGridView.setPayAdapterBeen(payItems);
                        myGridView.setDefaultPositon(0);
                        myGridView.setOtherEditText(otherMoney);
                        myGridView.setOnChoseMoneyListener(new MyGridView.ChoseMoneyListener() {
                            @Override
                            public void onMoneyChosen(int position, boolean isChosen, PayAdapterBean payAdapterBean) {

                            }
                        });
                    }
                } else {
                    showToast(cashInfo.getResultMsg());
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<CashBean>> result) {

            }
        });
    }

    /**
     * Preset amounts shown in the grid; each successful cash-info response appends to it, and the
     * finish handler scans it.
     */
    ArrayList<PayAdapterBean> payItems = new ArrayList<>();

    private void submitWithdrawal() {
        // The amount is multiplied by 100 before sending, e.g. 20 becomes 2000. It goes with the
        // account text, the name text and the preset id, which is 0 for a typed amount.
        ApiClient.getInstance().applyCash(withdrawAmount * 100, alipayAccount.getText().toString(), alipayName.getText().toString(), selectedPayId, new ApiClient.ResultCallback<BaseInfo<String>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> result) {
                // Result code 10000 toasts that the request was submitted and closes the screen;
                // any other code keeps the screen open and shows the server's message.
                if (result.getData().getResultCode() == 10000) {
                    showToast("提现申请已提交");
                    finish();
                } else {
                    showToast(result.getData().getResultMsg());
                }

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<String>> result) {

            }
        });
    }
}
