/*
 * Sets up the sign screen's title bar with a fixed center label and closes the screen when the
 * left image is tapped. initView needs centerTv to be bound already, because it sets the text
 * directly.
 */
package com.obbevan.feizhuan.ui.activity.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.ui.activity.BaseActivity;

public class SignActivity extends BaseActivity {
    @BindView(R.id.leftImg)
    ImageView leftImg;
    @BindView(R.id.centerTv)
    TextView centerTv;
    @BindView(R.id.rightImg)
    ImageView rightImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }

    @Override
    protected void initView() {
        centerTv.setText("签到");
    }

    @Override
    @OnClick({R.id.leftImg})
    public void onClick(View v) {
        // Only the leftImg id is handled, and any other clicked view does nothing.
        switch (v.getId()) {
            case R.id.leftImg:
                finish();
                break;
        }
    }
}
