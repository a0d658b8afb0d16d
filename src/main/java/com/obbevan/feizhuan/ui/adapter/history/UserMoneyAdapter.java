/*
 * Fills each money-record row with a date, a name taken from the record, the amount and a label
 * chosen by record type, reusing recycled rows through the base holder.
 */
package com.obbevan.feizhuan.ui.adapter.history;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.UserMoneyBean;
import com.obbevan.feizhuan.ui.adapter.ItemListAdapter;

import java.util.Calendar;
import java.util.List;

public class UserMoneyAdapter extends ItemListAdapter<UserMoneyBean.GainBean> {

    public UserMoneyAdapter(List<UserMoneyBean.GainBean> items, Context context) {
        super(items, context);
    }

    @Override
    public ViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        // Inflates item_commision_history the first time; after that it reuses the recycled row's
        // holder and its cached views.
        ViewHolder holder = ViewHolder.obtain(parent.getContext(), convertView, parent, R.layout.item_commision_history);
        UserMoneyBean.GainBean usermoneyBean = items.get(position);
        TextView name = (TextView) holder.findView(R.id.name);
        TextView time = (TextView) holder.findView(R.id.time);
        TextView money = (TextView) holder.findView(R.id.money);
        TextView state = (TextView) holder.findView(R.id.tv_state);
        TextView gotoDetail = (TextView) holder.findView(R.id.gotoDetail);

        // Calendar.getInstance uses the device's default time zone, so the shown date follows the
        // phone's zone.
        Calendar calendar=Calendar.getInstance();
        calendar.setTimeInMillis(usermoneyBean.getAddTime().getTime());


        // MONTH is zero-based, hence the +1.
        int year=calendar.get(Calendar.YEAR);
        int month=calendar.get(Calendar.MONTH)+1;
        int day=calendar.get(Calendar.DAY_OF_MONTH);
        // One-digit month and day get a leading zero, so month 3 prints as 03 while month 11 stays
        // 11, with dots between the fields.
        time.setText(year + "." + (month < 10 ? ("0" + month) : month )+ "." + (day < 10 ? ("0" + day) : day));
        name.setText(usermoneyBean.getParamStr1());
        // The amount is printed as returned, with no scaling, unlike CommissionAdapter, which
        // divides by 100.
        money.setText("¥ " + usermoneyBean.getMoney());

        // Only types 1 to 3 set a label: deduction, refund and top-up; any other type sets no text
        // here.
        switch (usermoneyBean.getType()) {
            case 1:
                state.setText("扣除");
                break;
            case 2:
                state.setText("返还");
                break;
            case 3:
                state.setText("充值");
                break;
        }

        return holder;
    }
}
