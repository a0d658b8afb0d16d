/*
 * Sets up a screen whose title bar shows a fixed center label, and closes the screen when the left
 * image is tapped. initView writes to centerTv, so the bound views must already be in place when
 * it is called.
 */
package com.obbevan.feizhuan.ui.activity.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.ui.activity.BaseActivity;

public class DuobaoActivity extends BaseActivity {
    @BindView(R.id.leftImg)
    ImageView leftImg;
    @BindView(R.id.centerTv)
    TextView centerTv;
    @BindView(R.id.rightImg)
    ImageView rightImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_duobao;
    }

    @Override
    protected void initView() {
        centerTv.setText("一元夺宝");
    }

    @Override
    @OnClick({R.id.leftImg})
    public void onClick(View v) {
        // Only leftImg is handled, so a click from any other view id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.leftImg:
                finish();
                break;
        }
    }
}
