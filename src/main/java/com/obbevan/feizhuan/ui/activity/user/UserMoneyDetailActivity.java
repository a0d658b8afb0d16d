/*
 * Shows one entry of the user's money history, fetched by the integer id passed in the "id" intent
 * extra. initView() reads the id, and loadDetail() then requests the record from ApiClient. When
 * the record arrives, the callback fills the date, name, unit price, count, service fee, resulting
 * amount and state fields. Errors and rejections leave the fields as the layout set them.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.net.ApiClient;
import com.obbevan.feizhuan.bean.BaseInfo;
import com.obbevan.feizhuan.bean.CaptitalHistoryDetail;
import com.obbevan.feizhuan.ui.activity.BaseActivity;

public class UserMoneyDetailActivity extends BaseActivity {


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tx)
    TextView titleTx;
    @BindView(R.id.title_bg)
    RelativeLayout titleBg;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.service_price)
    TextView servicePrice;
    @BindView(R.id.result)
    TextView result;
    @BindView(R.id.state)
    TextView state;
    private int detailId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_money_detail;
    }

    @Override
    protected void initView() {
        titleTx.setText("资金明细");
        setStatusBar(defaultColor,false);
        titleBg.setBackgroundColor(defaultColor);
        // -1 is the value returned when the extra is absent, so it marks a launch without a record
        // id.
        detailId = getIntent().getIntExtra("id",-1);
        if (detailId == -1){finish();}
        loadDetail();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void loadDetail() {
        // The id is sent as a string, built by concatenating it with an empty string.
        ApiClient.getInstance().getCapitalHistoryDetail(""+detailId, new ApiClient.ResultCallback<BaseInfo<CaptitalHistoryDetail>>() {
            @Override
            public void onSuccess(ApiClient.ApiResult<BaseInfo<CaptitalHistoryDetail>> result) {
                CaptitalHistoryDetail resultData = result.getData().getResultData();

                date.setText(resultData.getAddTime());
                name.setText(resultData.getName());
                // Amounts get unit suffixes: 元/个 for the unit price, 个 for the count and 元 for the
                // fees.
                price.setText(resultData.getMoney()+"元/个");
                count.setText(resultData.getNumber()+"个");
                servicePrice.setText(resultData.getServiceFee()+"元");
                // The activity prefix is needed because the callback's parameter named result
                // shadows the result TextView field.
                UserMoneyDetailActivity.this.result.setText(resultData.getFee()+"元");
                state.setText(resultData.getState());
            }

            @Override
            public void onError(Throwable error) {

            }

            @Override
            public void onRejected(ApiClient.ApiResult<BaseInfo<CaptitalHistoryDetail>> result) {

            }
        });
    }

    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        // Only the back id can reach here, since it is the only id listed in @OnClick.
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
