/*
 * Runs a recharge screen: the user picks one of four preset amounts in a grid or types another
 * amount, then picks a payment channel. initView sets the title bar and builds the options. The
 * pay button turns the checked option, or else the typed text, into the money field, and
 * payByWechat or payByAlipay send that amount to the server with the stored user id. For Alipay,
 * the returned order string is paid through PayTask on a worker thread. The result map then comes
 * back through paymentHandler, which reports the outcome on the main thread.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.PayAdapterBean;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.pay.PayResult;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.ui.activity.BaseActivity;
import com.obbevan.feizhuan.ui.view.MyGridView;

import java.util.ArrayList;
import java.util.Map;

public class RechargeActivity extends BaseActivity {

    @BindView(R.id.myGridView)
    MyGridView myGridView;
    @BindView(R.id.otherMoney)
    EditText otherMoney;
    @BindView(R.id.zhifubaoRB)
    RadioButton zhifubaoRB;
    @BindView(R.id.weixinRB)
    RadioButton weixinRB;
    @BindView(R.id.radioGroupID)
    RadioGroup radioGroupID;
    @BindView(R.id.chongZhiTv)
    TextView chongZhiTv;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tx)
    TextView titleTx;
    @BindView(R.id.title_bg)
    RelativeLayout titleBg;
    /**
     * The same list instance is handed to the grid. The click handler reads each bean's checked
     * flag from it, so the selection the pay button sees is whatever flags these beans hold at
     * click time.
     */
    ArrayList<PayAdapterBean> payOptions;

    /**
     * Amount in yuan. It is written only by onViewClicked and read by both pay methods, so it must
     * be set before either request is built.
     */
    private double money;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_chongzhi;
    }

    @Override
    protected void initView() {
        titleTx.setText("充值");
        setStatusBar(defaultColor, false);
        titleBg.setBackgroundColor(defaultColor);

        setupPayOptions();
    }


    public void setupPayOptions() {
        // Builds four presets: 20, 50, 100 and 200, with only the first pre-checked. Amounts are
        // kept as strings and parsed with Double.parseDouble when paying.
        payOptions = new ArrayList<PayAdapterBean>();
        PayAdapterBean bean1 = new PayAdapterBean();
        bean1.setChecked(true);
        bean1.setMoney("20");

        PayAdapterBean bean2 = new PayAdapterBean();
        bean2.setMoney("50");

        PayAdapterBean bean3 = new PayAdapterBean();
        bean3.setMoney("100");

        PayAdapterBean bean4 = new PayAdapterBean();
        bean4.setMoney("200");

        payOptions.add(bean1);
        payOptions.add(bean2);
        payOptions.add(bean3);
        payOptions.add(bean4);
        myGridView.setPayAdapterBeen(payOptions);
        // Default position 0 matches bean1 being the one created checked.
        myGridView.setDefaultPositon(0);
        // The grid also gets the free-amount field, which the click handler falls back to when no
        // preset bean is checked.
        myGridView.setOtherEditText(otherMoney);

        myGridView.setOnChoseMoneyListener(new MyGridView.ChoseMoneyListener() {
            @Override
            public void onMoneyChosen(int position, boolean isOtherMoney, PayAdapterBean bean) {

            }
        });

    }

    @OnClick({R.id.back, R.id.chongZhiTv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.chongZhiTv:
                PayAdapterBean payAdapterBean = null;
                // Takes the first checked bean and stops, so if several were checked only the
                // earliest in the list is used.
                for (int i=0; i<payOptions.size(); i++){
                    if (payOptions.get(i).isChecked()){
                        payAdapterBean = payOptions.get(i);
                        break;
                    }
                }

                // A checked preset wins over typed text, and the 20-yuan minimum is only enforced
                // on the typed path. Example: no preset checked and "15" typed gives money 15.0,
                // which is below 20, so the toast shows and no order is requested.
                if (payAdapterBean != null){
                    money = Double.parseDouble(payAdapterBean.getMoney());
                } else {
                    String moneyStr = otherMoney.getText().toString();
                    if (!TextUtils.isEmpty(moneyStr)) {
                        money = Double.parseDouble(moneyStr);
                    }
                    if (money < 20){
                        showToast("充值金额最低20元");
                        return;
                    }
                }

                // WeChat is tested first. If neither radio button is checked, nothing is sent.
                if (weixinRB.isChecked()){
                    payByWechat();
                } else if (zhifubaoRB.isChecked()){
                    payByAlipay();
                }
                break;
        }
    }

    private void payByAlipay() {
        // Asks the server for an Alipay order for the current uid and amount. On success,
        // resultData carries the order string that PayTask consumes.
        ApiClient.getInstance().alipayOrder(UserPrefs.getUid(this), money, new ApiClient.ResultCallback<BaseInfo<String>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> apiResult) {
                BaseInfo<String> baseInfo = apiResult.getData();
                final String payInfo = baseInfo.getResultData();

                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // payV2 blocks until the user leaves the Alipay flow, which is why it runs
                        // on its own thread rather than the main thread.
                        PayTask alipay = new PayTask(RechargeActivity.this);
                        Map<String, String> result = alipay.payV2(payInfo, true);

                        // The result map is posted to the handler instead of touching views here,
                        // because this code runs on the worker thread.
                        Message msg = new Message();
                        msg.obj = result;
                        paymentHandler.sendMessage(msg);
                    }
                };

                // 在子线程中发起支付
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }

            // Order-request errors and rejections produce no message, so the screen simply stays
            // as it was.
            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<String>> apiResult) {

            }
        });
    }

    /**
     * Created during activity construction with the no-argument constructor, so it is tied to that
     * thread's looper. There handleMessage can safely show toasts and call finish.
     */
    private Handler paymentHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            Map map = (Map) msg.obj;
            PayResult payResult =  new PayResult(map);
            payResult.parseResult();
            String resultInfo = payResult.getResultStatus();
            // Only resultStatus "9000" counts as success and closes the screen. Any other status
            // shows the failure toast and leaves the screen open for another try.
            if (TextUtils.equals(resultInfo, "9000")){
                Toast.makeText(RechargeActivity.this,"支付成功",Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(RechargeActivity.this,"支付失败",Toast.LENGTH_SHORT).show();
            }
        }
    };

    private void payByWechat() {
        // Same request shape as payByAlipay (uid and amount), sent to the WeChat order endpoint.
        // On success only a toast is shown.
        ApiClient.getInstance().wxPay(UserPrefs.getUid(this), money, new ApiClient.ResultCallback<BaseInfo<String>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> apiResult) {
                BaseInfo<String> baseInfo = apiResult.getData();
                String payInfo = baseInfo.getResultData();

                showToast("调起微信");
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<String>> apiResult) {

            }
        });
    }

    /**
     * A null context is ignored. No extras are passed, so the screen always opens with its
     * built-in presets.
     */
    public static void start(Context context) {
        if (context != null) {
            Intent intent = new Intent(context, RechargeActivity.class);
            context.startActivity(intent);
        }
    }
}
