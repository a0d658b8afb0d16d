/*
 * Lets the user buy a lottery ticket of the type passed in the "type" extra. initView checks that
 * extra, sets the title and calls loadBuyerInfo, whose reply makes showUserInfo show either a
 * saved buyer summary or an entry form; editingUserInfo records which one is shown. onClick
 * handles the edit icon, the 1 to 5 count stepper and the buy button. submitOrder then either
 * checks the form or requires the summary checkbox before it sends the order. A successful order
 * opens BuyResultActivity with the returned id and closes this screen.
 */
package com.obbevan.feizhuan.ui.activity.lottery;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.lottery.LotteryBuyerInfo;
import com.obbevan.feizhuan.util.DeviceUtils;
import com.obbevan.feizhuan.ui.activity.BaseActivity;

import java.util.regex.Pattern;

/**
 * 彩票购买
 */
public class BuyLotteryActivity extends BaseActivity {
    @BindView(R.id.leftImg) ImageView leftImg;
    @BindView(R.id.centerTv) TextView centerTv;
    @BindView(R.id.cb_select) CheckBox cbSelect;
    @BindView(R.id.tv_name) TextView tvName;
    @BindView(R.id.tv_id) TextView tvId;
    @BindView(R.id.tv_phone) TextView tvPhone;
    @BindView(R.id.iv_edit) ImageView ivEdit;
    @BindView(R.id.ll_user_info) LinearLayout llUserInfo;
    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.et_id) EditText etId;
    @BindView(R.id.et_phone) EditText etPhone;
    @BindView(R.id.tv_decrease) TextView tvDecrease;
    @BindView(R.id.tv_number) TextView tvNumber;
    @BindView(R.id.tv_plus) TextView tvPlus;
    @BindView(R.id.btn_buy) Button btnBuy;
    @BindView(R.id.ll_edit_user_info) LinearLayout llEditUserInfo;

    /**
     * Buyer record from the server; it stays null until loadBuyerInfo succeeds, so code that can
     * run earlier must check for null, as the edit handler does.
     */
    private LotteryBuyerInfo buyerInfo;
    private String lotteryType = "";
    /**
     * Buyer values sent with the order. They start empty and are filled by showUserInfo from a
     * complete record or by submitOrder from the form.
     */
    private String name = "";
    private String idCard = "";
    private String phone = "";
    /**
     * Number of bets chosen with the stepper; onClick keeps it between 1 and 5.
     */
    private int count = 1;
    /**
     * True while the form is shown. submitOrder then checks and sends the form's text; otherwise
     * it sends the stored values and only requires the checkbox. It starts false, so the checkbox
     * path applies until the record arrives.
     */
    private boolean editingUserInfo;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_lottery;
    }

    @Override
    protected void initView() {
        // Without a type the screen closes at once. "ssq" and "T001" each pick a title; any other
        // value keeps the layout's title.
        lotteryType = getIntent().getStringExtra("type");

        if(TextUtils.isEmpty(lotteryType)){
            showToast("参数错误");
            finish();
            return;
        }
        if(lotteryType.equals("ssq")){
            centerTv.setText("双色球");
        }else if(lotteryType.equals("T001")){
            centerTv.setText("大乐透");
        }

        loadBuyerInfo();
    }

    private void loadBuyerInfo() {
        // Fetches the record for the stored user id. Only onSuccess acts; the other two callbacks
        // leave the screen as it is.
        ApiClient.getInstance().getLotteryBuyerInfo(UserPrefs.getUid(BuyLotteryActivity.this),new ApiClient.ResultCallback<BaseInfo<LotteryBuyerInfo>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<LotteryBuyerInfo>> response) {
                buyerInfo=response.getData().getResultData();
                showUserInfo();
            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<LotteryBuyerInfo>> response) {

            }
        });
    }

    private void showUserInfo() {
        // A record that lacks any one of name, ID number or phone counts as incomplete, so the
        // form replaces the summary. Only a complete record copies its values into name, idCard
        // and phone for submitOrder.
        if(TextUtils.isEmpty(buyerInfo.getName())
                ||TextUtils.isEmpty(buyerInfo.getIdCard())
                ||TextUtils.isEmpty(buyerInfo.getPhone())){
            llEditUserInfo.setVisibility(View.VISIBLE);
            llUserInfo.setVisibility(View.GONE);
            editingUserInfo=true;
        }else{
            llEditUserInfo.setVisibility(View.GONE);
            llUserInfo.setVisibility(View.VISIBLE);
            editingUserInfo=false;

            name = buyerInfo.getName();
            idCard = buyerInfo.getIdCard();
            phone = buyerInfo.getPhone();
            tvName.setText(name);
            tvId.setText(idCard);
            tvPhone.setText(phone);
        }
    }

    @OnClick({R.id.leftImg, R.id.iv_edit, R.id.tv_decrease, R.id.tv_plus, R.id.btn_buy})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftImg:
                finish();
                break;
            case R.id.iv_edit:
                editingUserInfo=true;
                llEditUserInfo.setVisibility(View.VISIBLE);
                llUserInfo.setVisibility(View.GONE);

                // Pre-fills the form from the loaded record, once it has arrived. Once editingUserInfo
                // is true, submitOrder reads the form, not these record values.
                if(buyerInfo!=null){
                    etName.setText(buyerInfo.getName());
                    etId.setText(buyerInfo.getIdCard());
                    etPhone.setText(buyerInfo.getPhone());
                }
                break;
            case R.id.tv_decrease:
                // Lower bound: at 1 the click only shows a toast and the count stays unchanged.
                if(count<=1){
                    showToast("至少购买1注");
                    break;
                }
                count--;
                tvNumber.setText(""+count);
                // The price is count times 2.0 as a double, so going from 2 to 1 shows ￥2.0 rather
                // than ￥2.
                btnBuy.setText("￥"+count*2.0+"/确定下单");
                break;
            case R.id.tv_plus:
                // Upper bound: at 5 the click only shows a toast. From 3, a tap gives 4 and a
                // label of ￥8.0.
                if(count>=5){
                    showToast("最多购买5注");
                    break;
                }
                count++;
                tvNumber.setText(""+count);
                btnBuy.setText("￥"+count*2.0+"/确定下单");
                break;
            case R.id.btn_buy:
                submitOrder();
                break;
        }
    }

    private void submitOrder() {
        // The form path checks in this order and stops with a toast at the first failure: name
        // present, ID number present and exactly 18 characters after trimming, phone present and
        // accepted by DeviceUtils.isPhoneNumber.
        if(editingUserInfo){
            name = etName.getText().toString().trim();
            idCard = etId.getText().toString().trim();
            phone = etPhone.getText().toString().trim();

            if(TextUtils.isEmpty(name)){
                showToast("请输入姓名");
                return;
            }
            if(TextUtils.isEmpty(idCard)){
                showToast("请输入身份证号码");
                return;
            }
            if(idCard.length()!=18){
                showToast("身份证号码格式不正确");
                return;
            }
            if(TextUtils.isEmpty(phone)){
                showToast("请输入手机号码");
                return;
            }
            if(!DeviceUtils.isPhoneNumber(phone)){
                showToast("手机号码格式不正确");
                return;
            }
        }else{
            // Summary path: the checkbox must be ticked to confirm the buyer shown.
            if(!cbSelect.isChecked()){
                showToast("请选择购买人");
                return;
            }
        }

        // Each of the three callbacks hides the progress dialog, so it closes whatever the
        // outcome.
        showProgressDialog(true);
        ApiClient.getInstance().buyLottery(lotteryType, UserPrefs.getUid(BuyLotteryActivity.this),
                name, idCard, phone, new ApiClient.ResultCallback<BaseInfo<String>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<String>> response) {
                showProgressDialog(false);
                // The result data is the order id. BuyResultActivity needs it and the type, and
                // finish removes this screen from the back stack.
                String id=response.getData().getResultData();

                Intent intent=new Intent(BuyLotteryActivity.this, BuyResultActivity.class);
                intent.putExtra("type",lotteryType);
                intent.putExtra("id",id);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Throwable error) {
                showProgressDialog(false);
            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<String>> response) {
                showProgressDialog(false);
            }
        });
    }

    private boolean isValidIdCard(String idCard) {
        String reg = "[1-9]{6}19[0-9]{2}((0[1-9]{1})|(1[1-2]{1}))((0[1-9]{1})|([1-2]{1}[0-9]{1}|(3[0-1]{1})))[0-9]{3}[0-9x]{1}";
        if(Pattern.compile(reg).matcher(idCard).matches()) {
            return true;
        }else {
            return false;
        }
    }
}
