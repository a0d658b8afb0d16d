/*
 * Dialog that shows a commission amount, a recharge action and a close button. The recharge click
 * closes the dialog and then opens RechargeActivity through the context given at construction.
 */
package com.obbevan.feizhuan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.ui.activity.user.RechargeActivity;

public class ReleaseFailDialog extends Dialog {
    @BindView(R.id.lastMoney)
    TextView lastMoney;
    @BindView(R.id.chongZhiTv)
    TextView chongZhiTv;
    @BindView(R.id.relativeLayout)
    RelativeLayout relativeLayout;
    @BindView(R.id.closeImg)
    ImageView closeImg;
    /**
     * Context kept for starting RechargeActivity; money is displayed as given, without parsing.
     */
    private Context context;
    private String money;

    public ReleaseFailDialog(Context context, String money) {
        super(context, R.style.MyAlert_dialog);
        this.context = context;
        this.money = money;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_release_fail);
        // Binding comes after setContentView so that the annotated views already exist in the
        // dialog's window.
        ButterKnife.bind(this);
        // For example, money "5" displays as 佣金：5元.
        lastMoney.setText("佣金：" + money + "元");
    }

    @OnClick({R.id.chongZhiTv, R.id.closeImg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.chongZhiTv:
                dismiss();
                RechargeActivity.start(context);
                break;
            case R.id.closeImg:
                dismiss();
                break;
        }
    }
}
