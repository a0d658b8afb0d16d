/*
 * Fills each commission-history row with a time, a name, an amount and a label that depends on the
 * record type. The amount is divided by 100 for display. Types 1 to 9 cover registration, friends'
 * task completions and reviews, own tasks and reviews, refunds and system credits.
 */
package com.obbevan.feizhuan.ui.adapter.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.CaptitalHistory;
import com.obbevan.feizhuan.ui.adapter.ItemListAdapter;

import java.util.List;

public class CommissionAdapter extends ItemListAdapter<CaptitalHistory.GainBean> {

    public CommissionAdapter(List<CaptitalHistory.GainBean> items, Context context) {
        super(items, context);
    }

    @Override
    public ViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.obtain(parent.getContext(), convertView, parent, R.layout.item_commision);
        CaptitalHistory.GainBean gainBean = items.get(position);
        TextView tvName = (TextView) holder.findView(R.id.tv_name);
        TextView tvTime = (TextView) holder.findView(R.id.tv_time);
        TextView tvMoney = (TextView) holder.findView(R.id.tv_money);
        TextView tvState = (TextView) holder.findView(R.id.tv_state);

        // addTime is shown as the string the bean holds, without formatting.
        tvTime.setText(gainBean.getAddTime());
        tvName.setText(gainBean.getParamStr1());
        // Dividing by 100.0 forces floating-point arithmetic, so 1234 prints as ￥12.34 and 100
        // prints as ￥1.0. Integer division would drop the fraction.
        tvMoney.setText("￥" + gainBean.getMoney() / 100.0);
        // Only types 1 to 9 have a label (any other type clears it); the type decides the label, not the amount.
        switch (gainBean.getType()) {
            case 1:
                tvState.setText("注册");
                break;
            case 2:
                tvState.setText("一级好友完成任务");
                break;
            case 3:
                tvState.setText("二级好友完成任务");
                break;
            case 4:
                tvState.setText("完成任务");
                break;
            case 5:
                tvState.setText("一级好友审核任务");
                break;
            case 6:
                tvState.setText("二级好友审核任务");
                break;
            case 7:
                tvState.setText("审核任务");
                break;
            case 8:
                tvState.setText("一元夺宝退款记录");
                break;
            case 9:
                tvState.setText("系统加金额");
                break;
            // Clearing the text here stops a reused row from showing the label of the item it last
            // displayed.
            default:
                tvState.setText("");
                break;
        }
        return holder;
    }
}
