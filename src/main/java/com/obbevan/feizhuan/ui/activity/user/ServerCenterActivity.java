/*
 * Shows a fixed customer-service screen: initView sets the title text, and the back icon closes
 * the activity.
 */
package com.obbevan.feizhuan.ui.activity.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.ui.activity.BaseActivity;

/**
 * 客服中心
 */
public class ServerCenterActivity extends BaseActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title_tx)
    TextView titleTx;
    @BindView(R.id.title_bg)
    RelativeLayout titleBg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_server_center;
    }

    @Override
    protected void initView() {
        titleTx.setText("客服中心");
    }

    /**
     * Only the back icon is wired to this handler, so the switch has a single case.
     */
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
