package com.obbevan.feizhuan.ui.activity.publish;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.common.UserPrefs;
import com.obbevan.feizhuan.ui.activity.BaseActivity;
import com.obbevan.feizhuan.ui.activity.user.MyTaskListActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 发布成功页面
 */
public class ReleaseSuccessActivity extends BaseActivity {


    @BindView(R.id.leftImg)
    ImageView leftImg;
    @BindView(R.id.centerTv)
    TextView centerTv;
    @BindView(R.id.rightImg)
    ImageView rightImg;
    @BindView(R.id.icon)
    RoundedImageView icon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_consume)
    TextView tvConsume;
    @BindView(R.id.tv_yongjin)
    TextView tvYongjin;
    @BindView(R.id.tv_service_fee)
    TextView tvServiceFee;
    @BindView(R.id.ll_mytask)
    LinearLayout llMytask;

    private String taskName;
    private String description;
    private String price;
    private String number;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_release_success;
    }

    /**
     * Reads name, description, price and number as String extras. price and number are parsed
     * later, so they must be numeric strings, with number a whole number, or empty.
     */
    @Override
    protected void initView() {
        taskName = getIntent().getStringExtra("name");
        description = getIntent().getStringExtra("description");
        price = getIntent().getStringExtra("price");
        number = getIntent().getStringExtra("number");
        showSummary();
    }

    /**
     * Fills the summary from the extras and today's date.
     */
    private void showSummary() {

        // Glide: load the head image with nopic as placeholder and error image
        Glide.with(this).load(UserPrefs.getHeadUrl(this)).placeholder(R.drawable.nopic).error(R.drawable.nopic).into(icon);

        tvName.setText(taskName);
        tvContent.setText("任务内容：" + description);
        tvPrice.setText("单价：" + price + "元");
        tvNumber.setText("任务数量" + number + "个");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        tvTime.setText("发布时间：" + format.format(new Date()));

        // A task type without a price or a count shows no amounts. Amounts are exact and shown in
        // cents: price "1.5" and number "100" give commission = 150.00 and serviceFee = 1.50, shown
        // as consumption ￥151.50.
        if (TextUtils.isEmpty(price) || TextUtils.isEmpty(number)) {
            return;
        }
        BigDecimal commission = new BigDecimal(price).multiply(new BigDecimal(number)).setScale(2, RoundingMode.HALF_UP);
        BigDecimal serviceFee = commission.multiply(new BigDecimal("0.01")).setScale(2, RoundingMode.HALF_UP);
        tvConsume.setText("任务消耗资金：￥" + commission.add(serviceFee));//消耗为 服务费 + 佣金
        // commission is shown under 佣金 and serviceFee, the 1% of it, under 服务费.
        tvYongjin.setText("佣金：￥" + price + "x" + number + "=" + commission);//佣金为单价 * 数量
        tvServiceFee.setText("服务费：￥" + commission + "x 1%=" + serviceFee);

    }

    @OnClick({R.id.leftImg, R.id.ll_mytask})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.leftImg:
                finish();
                break;
            // Opens the task list on top of this page; this page stays in the back stack.
            case R.id.ll_mytask:
                Intent intent = new Intent(this, MyTaskListActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);

                break;
        }
    }
}
