/*
 * Shows one lottery ticket's details from Intent extras and lets the user claim a small prize
 * either to the account balance or to Alipay. initView reads the extras into fields, maps the
 * numeric state to a label and colour, and splits the ticket code into a number grid. It then
 * starts loadAlipayInfo, an asynchronous load that fills alipayName, alipayAccount and editMode.
 * onClick later reads those fields to choose between the saved-details panel and the edit form.
 * Submitting goes through submitModify, which first saves the Alipay details and sends the claim
 * with status 8 or 9 only if that save succeeds.
 */
package com.obbevan.feizhuan.ui.activity.lottery;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.lottery.LotteryBuyerInfo;
import com.obbevan.feizhuan.bean.lottery.LotteryModifyBean;
import com.obbevan.feizhuan.bean.lottery.ModifyAlipayBean;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.ui.activity.BaseActivity;
import com.obbevan.feizhuan.ui.adapter.lottery.NumberAdapter;

import java.util.ArrayList;

public class LotteryDetailActivity extends BaseActivity {

    private String lotteryCode;
    private String issue;
    private String money;
    private String moneyTaxy;
    /**
     * Both trade numbers are passed to claimPrize when submitting; tradeNo is also shown in
     * tvOrder.
     */
    private String tradeNo;
    private String outTradeNo;
    /**
     * Read from the "reuslt" extra and -1 when it is absent; only 0 to 11 have a label, so any
     * other value leaves tvState as the layout set it.
     */
    private int state;
    @BindView(R.id.leftImg)
    ImageView leftImg;
    @BindView(R.id.centerTv)
    TextView centerTv;
    @BindView(R.id.tv_issue)
    TextView tvIssue;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.gv_number)
    GridView gvNumber;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money_taxy)
    TextView tvMoneyTaxy;
    @BindView(R.id.tv_order)
    TextView tvOrder;

    @BindView(R.id.cb_select_count)
    CheckBox cbSelectCount;
    @BindView(R.id.cb_select_zhifubao)
    CheckBox cbSelectZhifubao;
    @BindView(R.id.tv_count_name)
    TextView tvCountName;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.iv_edit)
    ImageView ivEdit;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.et_count)
    EditText etCount;
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.ll_edit_user_info)
    LinearLayout llEditUserInfo;



    /**
     * Filled by loadAlipayInfo and, in edit mode, overwritten from the trimmed edit fields on
     * submit; both are sent to setAlipay on every submit, including the balance claim with status
     * 8.
     */
    private String alipayName;
    private String alipayAccount;
    /**
     * Becomes true when saved Alipay details are both empty, when loading them is rejected or
     * fails, or when the user taps edit. Nothing here sets it back to false, so once it is set
     * every Alipay submit reads etCount and etName.
     */
    private boolean editMode;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery_detail;
    }

    @Override
    protected void initView() {
        centerTv.setText("彩票详情");
        lotteryCode = getIntent().getStringExtra("code");
        issue = getIntent().getStringExtra("issue");
        money = getIntent().getStringExtra("money");
        moneyTaxy = getIntent().getStringExtra("moneytaxy");
        tradeNo = getIntent().getStringExtra("tradeNo");
        outTradeNo = getIntent().getStringExtra("outTradeNo");
        // A missing extra gives -1, which matches no case below.
        state = getIntent().getIntExtra("reuslt", -1);
        tvIssue.setText(issue);
        // Codes 8 and 9 label the two claim outcomes that submitModify requests; the other codes
        // are only displayed.
        switch (state) {
            case 0:
                tvState.setText("支付中");
                tvState.setTextColor(Color.parseColor("#ff4141"));
                break;
            case 1:
                tvState.setText("已支付");
                tvState.setTextColor(Color.parseColor("#53e672"));
                break;
            case 2:
                tvState.setText("出票中");
                tvState.setTextColor(Color.parseColor("#ff4141"));
                break;
            case 3:
                tvState.setText("出票成功");
                tvState.setTextColor(Color.parseColor("#53e672"));
                break;
            case 4:
                tvState.setText("出票失败");
                tvState.setTextColor(Color.parseColor("#999999"));
                break;
            case 5:
                tvState.setText("过期关闭");
                tvState.setTextColor(Color.parseColor("#999999"));
                break;
            case 6:
                tvState.setText("中小奖,待领取");
                tvState.setTextColor(Color.parseColor("#ff4141"));
                break;
            case 7:
                tvState.setText("中大奖");
                tvState.setTextColor(Color.parseColor("#ff4141"));
                break;
            case 8:
                tvState.setText("中小奖，领取到账号金额");
                tvState.setTextColor(Color.parseColor("#53e672"));
                break;
            case 9:
                tvState.setText("中小奖，领取到支付宝");
                tvState.setTextColor(Color.parseColor("#53e672"));
                break;
            case 10:
                tvState.setText("领取成功");
                tvState.setTextColor(Color.parseColor("#53e672"));
                break;
            case 11:
                tvState.setText("领取失败");
                tvState.setTextColor(Color.parseColor("#999999"));
                break;

        }
        // The code holds two comma-separated number groups joined by '#'
        String[] groups = lotteryCode.split("#");
        ArrayList<String> data = new ArrayList<>();
        // Precondition: code is non-null and holds a '#', otherwise groups[1] throws. For
        // "01,05,12#03,08" the grid gets 01, 05, 12, 03, 08 in that order.
        String[] firstGroup = groups[0].split(",");
        String[] secondGroup = groups[1].split(",");
        for (String number : firstGroup) {
            data.add(number);
        }
        for (String number : secondGroup) {
            data.add(number);
        }

        // The grid shows both groups as one run, with no marker between them.
        gvNumber.setAdapter(new NumberAdapter(data, this,"T001"));
        tvMoney.setText(money);
        tvMoneyTaxy.setText(moneyTaxy);
        tvOrder.setText(tradeNo);

        // Both Alipay panels start hidden; one appears only after the user taps the Alipay box.
        llUserInfo.setVisibility(View.GONE);
        llEditUserInfo.setVisibility(View.GONE);
        // Runs last, so the views it fills are already bound. It returns at once, and editMode
        // keeps its default false until one of its callbacks sets it.
        loadAlipayInfo();
    }

    /**
     * Fetches the Alipay name and account saved for the current uid and shows them. On a rejection
     * or error nothing is known, so, as for empty values, the Alipay claim asks for them (editMode).
     */
    private void loadAlipayInfo() {
        ApiClient.getInstance().getLotteryBuyerInfo(UserPrefs.getUid(this), new ApiClient.ResultCallback<BaseInfo<LotteryBuyerInfo>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<LotteryBuyerInfo>> result) {
                LotteryBuyerInfo info = result.getData().getResultData();
                alipayName = info.getAlipayName();
                alipayAccount = info.getAlipayAccount();
                tvCountName.setText(alipayName);
                tvCount.setText(alipayAccount);

                // Only when both values are empty does the screen switch to edit mode; a saved
                // account with an empty name still shows the read-only panel.
                if (alipayAccount.equals("")&&alipayName.equals("")) {
                    editMode = true;
                }
            }
            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<LotteryBuyerInfo>> result) {
                editMode = true;
            }

            @Override
            public void onError(Throwable error) {
                editMode = true;
            }
        });
    }

    @Override
    @OnClick({R.id.leftImg, R.id.tv_submit, R.id.cb_select_count, R.id.cb_select_zhifubao, R.id.iv_edit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftImg:
                finish();
                break;
            // A balance claim needs no Alipay details, so both panels are hidden.
            case R.id.cb_select_count:
                cbSelectZhifubao.setChecked(false);
                llEditUserInfo.setVisibility(View.GONE);
                llUserInfo.setVisibility(View.GONE);
                break;
            case R.id.cb_select_zhifubao:
                cbSelectCount.setChecked(false);
                // Shows the saved details unless editing is needed, in which case the input form
                // is shown instead.
                if(!editMode){
                    llUserInfo.setVisibility(View.VISIBLE);
                    llEditUserInfo.setVisibility(View.GONE);
                }else {
                    llUserInfo.setVisibility(View.GONE);
                    llEditUserInfo.setVisibility(View.VISIBLE);
                }

                break;
            // Switches to the form for good, because editMode stays true for later submits.
            case R.id.iv_edit:
                llEditUserInfo.setVisibility(View.VISIBLE);
                llUserInfo.setVisibility(View.GONE);
                editMode = true;
                break;
            case R.id.tv_submit:
                // A checked balance box sends status 8. Otherwise status 9 is sent, even when
                // neither box is checked.
                if (cbSelectCount.isChecked()) {
                    submitModify(8);
                    break;
                } else {

                    if(editMode){
                        // An empty field stops the submit with a toast before any request is made,
                        // and the account is checked first. Only when both are filled do the
                        // trimmed values replace the loaded ones.
                        if(TextUtils.isEmpty(etCount.getText().toString().trim())){
                            showToast("请输入支付宝账号");
                            break;
                        }
                        if(TextUtils.isEmpty(etName.getText().toString().trim())){
                            showToast("请输入姓名");
                            break;
                        }
                        alipayName=etName.getText().toString().trim();
                        alipayAccount=etCount.getText().toString().trim();
                    }
                }
                // Without editMode, the values loaded by loadAlipayInfo are sent unchanged.
                submitModify(9);
                break;
        }
    }


    /**
     * Sends two chained requests. setAlipay saves the current alipayAccount and alipayName for the
     * uid, and only if it succeeds is claimPrize sent with both trade numbers and the status as a
     * string (9 becomes "9"). The progress dialog opened here is closed in each of the five end
     * callbacks. A rejection or error at either step shows the same failure toast, so the user
     * cannot tell which step failed.
     */
    private void submitModify(int status) {
        showProgressDialog(true);
        ApiClient.getInstance().setAlipay(UserPrefs.getUid(this),  alipayAccount, alipayName, new ApiClient.ResultCallback<BaseInfo<ModifyAlipayBean>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<ModifyAlipayBean>> result) {
                ApiClient.getInstance().claimPrize(tradeNo, outTradeNo, status + "", new ApiClient.ResultCallback<BaseInfo<LotteryModifyBean>>() {
                    @Override
                    public void onSuccess(ApiClient.ApiResult<BaseInfo<LotteryModifyBean>> result) {
                        showProgressDialog(false);
                        showToast("提交成功");
                    }

                    @Override
                    public void onRejected(ApiClient.ApiResult<BaseInfo<LotteryModifyBean>> result) {
                        showProgressDialog(false);
                        showToast("提交失败");
                    }

                    @Override
                    public void onError(Throwable error) {
                        showProgressDialog(false);
                        showToast("提交失败");
                    }
                });
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<ModifyAlipayBean>> result) {
                showProgressDialog(false);
                showToast("提交失败");
            }

            @Override
            public void onError(Throwable error) {
                showProgressDialog(false);
                showToast("提交失败");
            }
        });
    }

}
