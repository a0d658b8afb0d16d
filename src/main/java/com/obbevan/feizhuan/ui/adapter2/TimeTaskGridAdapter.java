/*
 * Shows each timed task as a grid cell holding its icon and its price, converted from hundredths
 * of a yuan. Tapping the icon opens TaskDetailActivity for that same task.
 */
package com.obbevan.feizhuan.ui.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.task.TimeTaskBean;
import com.obbevan.feizhuan.ui.activity.task.TaskDetailActivity;
import com.obbevan.feizhuan.ui.adapter.ItemListAdapter;

import java.util.List;

public class TimeTaskGridAdapter extends ItemListAdapter<TimeTaskBean.TaskBean> {

    public TimeTaskGridAdapter(List<TimeTaskBean.TaskBean> items, Context context) {
        super(items, context);
    }

    @Override
    public ViewHolder createHolder(final int position, View convertView, ViewGroup parent) {
        // task is final so the click listener below captures this exact entry, rather than looking
        // the entry up by position when tapped.
        final TimeTaskBean.TaskBean task = items.get(position);
        ViewHolder viewHolder = ViewHolder.obtain(parent.getContext(), convertView, parent, R.layout.item_index_grid_task);
        RoundedImageView iv = (RoundedImageView) viewHolder.findView(R.id.iv);
        TextView tvMoney = (TextView) viewHolder.findView(R.id.tv_money);
        Glide.with(context).load(task.getIcon()).into(iv);
        // A money value of 500 displays as 5.0, with no currency sign.
        tvMoney.setText(task.getMoney()/100.0+"");
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, TaskDetailActivity.class);
                // The id travels as a String extra, so an id of 42 arrives as "42".
                i.putExtra("taskId",""+task.getId());
                context.startActivity(i);
            }
        });
        return viewHolder;
    }
}
