/*
 * Fills each withdrawal-history row with the request time, the amount, the receiving account, the
 * credit time and a status label. The request time arrives as epoch milliseconds. A Calendar in
 * the device's time zone splits it into fields, which are printed as yyyy-MM-dd HH:mm:ss. The
 * status label is chosen from the record's numeric state.
 */
package com.obbevan.feizhuan.ui.adapter.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.WithDrawHistoryBean;
import com.obbevan.feizhuan.ui.adapter.ItemListAdapter;

import java.util.Calendar;
import java.util.List;

public class WithdrawHistoryAdapter extends ItemListAdapter<WithDrawHistoryBean> {
    public WithdrawHistoryAdapter(List<WithDrawHistoryBean> items, Context context) {
        super(items, context);
    }

    @Override
    public ViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.obtain(parent.getContext(), convertView, parent,
                R.layout.item_cash_history);
        WithDrawHistoryBean withDrawHistoryBean = items.get(position);

        TextView cashTime = (TextView) holder.findView(R.id.cash_time);
        TextView cashCount = (TextView) holder.findView(R.id.cash_count);
        TextView tvAccountName = (TextView) holder.findView(R.id.account_name);
        TextView tvReceiveTime = (TextView) holder.findView(R.id.receiver_time);
        TextView tvState = (TextView) holder.findView(R.id.tv_state);

        Calendar calendar = Calendar.getInstance();
        // getAddTime is used directly as milliseconds since the epoch.
        calendar.setTimeInMillis(withDrawHistoryBean.getAddTime());

        int year = calendar.get(Calendar.YEAR);
        // Calendar months are zero-based.
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // HOUR_OF_DAY runs from 0 to 23, so the time prints in 24-hour form.
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int second = calendar.get(Calendar.SECOND);
        // Every field below 10 gets a leading zero, so hour 9, minute 5 and second 0 print as
        // 09:05:00. Two spaces separate the date from the time.
        cashTime.setText(year + "-" + (month < 10 ? "0" + month : "" + month) + "-" + (day < 10 ? "0" + day : "" + day) + "  " +
                (hour < 10 ? "0" + hour : "" + hour) + ":" + (minute < 10 ? "0" + minute : "" + minute) + ":" + (second < 10 ? "0" + second : "" + second));

        // The value from getMoneyTrue is printed as held, followed by the yuan unit.
        cashCount.setText(withDrawHistoryBean.getMoneyTrue() + "元");

        tvAccountName.setText(withDrawHistoryBean.getAlipayAccount());
        // A missing credit time shows a dash; otherwise its toString output is printed as is,
        // without the formatting applied to the request time.
        tvReceiveTime.setText(withDrawHistoryBean.getAccountTime() == null ? "-" : withDrawHistoryBean.getAccountTime().toString() + "");

        // States 1 to 5 map to applying, approved and awaiting payment, review failed, paid, and
        // payment failed; any other state sets no text.
        switch (withDrawHistoryBean.getState()) {
            case 1:
                tvState.setText("申请中");
                break;
            case 2:
                tvState.setText("审核已通过,待打款");
                break;
            case 3:
                tvState.setText("审核失败");
                break;
            case 4:
                tvState.setText("打款成功");
                break;
            case 5:
                tvState.setText("打款失败");
                break;
        }
        return holder;
    }
}
