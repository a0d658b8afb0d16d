/*
 * Sets up the invite screen's title bar with a fixed center label and finishes the activity when
 * the left image is tapped. centerTv must already be bound when initView runs, because initView
 * writes to it directly.
 */
package com.obbevan.feizhuan.ui.activity.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.ui.activity.BaseActivity;

public class InviteActivity extends BaseActivity {
    @BindView(R.id.leftImg)
    ImageView leftImg;
    @BindView(R.id.centerTv)
    TextView centerTv;
    @BindView(R.id.rightImg)
    ImageView rightImg;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected void initView() {
        centerTv.setText("邀请好友");
    }

    @Override
    @OnClick({R.id.leftImg})
    public void onClick(View v) {
        // The switch handles only leftImg, and clicks from other view ids are ignored.
        switch (v.getId()) {
            case R.id.leftImg:
                finish();
                break;
        }
    }
}
