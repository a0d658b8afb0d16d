/*
 * Shows the outcome of a lottery order. initView requires both the "type" and "id" extras and
 * closes at once if either is empty. Otherwise it titles the screen by type and calls
 * loadOrderDetail, which fetches the order by id and adds one card with its numbers to
 * llBuyResult. The back button and the back icon both close the screen.
 */
package com.obbevan.feizhuan.ui.activity.lottery;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.lottery.LotteryDetailBean;
import com.obbevan.feizhuan.ui.adapter.lottery.NumberAdapter;
import com.obbevan.feizhuan.ui.activity.BaseActivity;

import java.util.ArrayList;

/**
 * 购买结果
 */
public class BuyResultActivity extends BaseActivity {

    @BindView(R.id.leftImg) ImageView leftImg;
    @BindView(R.id.centerTv) TextView centerTv;
    @BindView(R.id.rightImg) ImageView rightImg;
    @BindView(R.id.ll_buy_result) LinearLayout llBuyResult;
    @BindView(R.id.tv_qishu) TextView tvQishu;
    @BindView(R.id.tv_date) TextView tvDate;
    @BindView(R.id.tv_tishi) TextView tvTishi;
    @BindView(R.id.btn_back) Button btnBack;

    private String type = "";
    private String id = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_buy_result;
    }

    @Override
    protected void initView() {
        // BuyLotteryActivity supplies both extras after a successful order.
        type = getIntent().getStringExtra("type");
        id = getIntent().getStringExtra("id");
        if(TextUtils.isEmpty(type) || TextUtils.isEmpty(id)){
            showToast("参数错误");
            finish();
            return;
        }

        if(type.equals("ssq")){
            centerTv.setText("双色球");
        }else if(type.equals("T001")){
            centerTv.setText("大乐透");
        }
        loadOrderDetail();
    }

    private void loadOrderDetail() {
        ApiClient.getInstance().getLotteryDetail(id,new ApiClient.ResultCallback<BaseInfo<LotteryDetailBean>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<LotteryDetailBean>> response) {
                // The code string must hold two comma-separated groups joined by "#". The groups
                // go into one list in order, so "01,02,03#04" becomes [01, 02, 03, 04]. A code
                // with no "#" leaves codes with one element, and reading codes[1] throws.
                String code = response.getData().getResultData().getCode();
                String[] codes = code.split("#");

                ArrayList<String> list = new ArrayList<>();
                String[] redCodes = codes[0].split(",");
                String[] blueCodes = codes[1].split(",");
                for (String redCode : redCodes) {
                    list.add(redCode);
                }
                for (String blueCode : blueCodes) {
                    list.add(blueCode);
                }

                // The card is inflated without a parent and then added, so each successful load
                // appends one more card below any cards already there.
                View view = LayoutInflater.from(BuyResultActivity.this).inflate(R.layout.item_buy_lottery_result, null);
                TextView tvTicketType = (TextView) view.findViewById(R.id.tv_type);
                if(type.equals("ssq")){
                    tvTicketType.setText("双色球");
                }else if(type.equals("T001")){
                    tvTicketType.setText("大乐透");
                }
                GridView gvNumber = (GridView) view.findViewById(R.id.gv_number);
                // NumberAdapter receives the type along with the flat list of numbers.
                gvNumber.setAdapter(new NumberAdapter(list,BuyResultActivity.this,type));

                llBuyResult.addView(view);
            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<LotteryDetailBean>> response) {

            }
        });
    }

    @OnClick({R.id.btn_back, R.id.leftImg})
    @Override
    public void onClick(View view) {
        // Both ids fall through to the same finish call.
        switch (view.getId()) {
            case R.id.btn_back:
            case R.id.leftImg:
                finish();
                break;
        }
    }
}
