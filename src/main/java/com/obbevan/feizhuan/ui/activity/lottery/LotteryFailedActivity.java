/*
 * Shows a ticket's issue, state and numbers from Intent extras, with a link to the service centre
 * but no claim actions. initView reads the "code", "issue" and "reuslt" extras and labels the
 * state with the same 0 to 11 table as the detail screen. It then fills the number grid from the
 * '#'-joined code. onClick either closes the screen or opens ServerCenterActivity.
 */
package com.obbevan.feizhuan.ui.activity.lottery;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.ui.activity.BaseActivity;
import com.obbevan.feizhuan.ui.activity.user.ServerCenterActivity;
import com.obbevan.feizhuan.ui.adapter.lottery.NumberAdapter;

import java.util.ArrayList;

public class LotteryFailedActivity extends BaseActivity {

    private String lotteryCode;
    private String issue;
    /**
     * Set to -1 when the "reuslt" extra is absent; any value outside 0 to 11 leaves tvState
     * unchanged.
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

    @Override
    protected int getLayoutId() {
        return R.layout.activity_lottery_failed;
    }

    @Override
    protected void initView() {
        centerTv.setText("彩票详情");
        lotteryCode = getIntent().getStringExtra("code");
        issue = getIntent().getStringExtra("issue");
        state = getIntent().getIntExtra("reuslt", -1);
        tvIssue.setText(issue);
        // The same table of labels and colours appears in LotteryDetailActivity, so the two
        // screens agree only while both copies are kept identical.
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
        // Precondition: code is non-null and holds a '#', otherwise groups[1] throws. For "3,9#12"
        // the grid gets 3, 9, 12.
        String[] firstGroup = groups[0].split(",");
        String[] secondGroup = groups[1].split(",");
        for (String number : firstGroup) {
            data.add(number);
        }
        for (String number : secondGroup) {
            data.add(number);
        }

        // Uses the same adapter arguments as the detail screen, so the numbers render the same way
        // on both screens.
        gvNumber.setAdapter(new NumberAdapter(data, this,"T001"));


    }

    @Override
    @OnClick({R.id.leftImg, R.id.tv_customer})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftImg:
                finish();
                break;
            case R.id.tv_customer:

                // Opens the service centre on top without finishing this screen, so Back returns
                // here.
                startActivity(new Intent(this, ServerCenterActivity.class));
                break;

        }
    }
}
