/*
 * Fills each published-task row with the task icon, loaded by Glide, plus its name, content,
 * publish time and the number of copies still open.
 */
package com.obbevan.feizhuan.ui.adapter.publish;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.TaskAddTimeBean;
import com.obbevan.feizhuan.ui.adapter.ItemListAdapter;

import java.util.List;

public class PublishTaskAdapter extends ItemListAdapter<TaskAddTimeBean.TaskBean> {
    private List<TaskAddTimeBean.TaskBean> tasks;

    public PublishTaskAdapter(List<TaskAddTimeBean.TaskBean> items, Context context) {
        super(items, context);
    }

    @Override
    public ViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.obtain(parent.getContext(), convertView, parent, R.layout.item_publish);
        RoundedImageView taskImg = (RoundedImageView) holder.findView(R.id.taskImg);
        TextView taskName = (TextView) holder.findView(R.id.taskName);
        TextView taskDownInfo = (TextView) holder.findView(R.id.taskDownInfo);
        TextView taskConnent = (TextView) holder.findView(R.id.taskConnent);
        TextView taskRightTv = (TextView) holder.findView(R.id.taskRightTv);
        TaskAddTimeBean.TaskBean bean = items.get(position);

        // Glide loads the icon asynchronously into the rounded image. nopic shows while it loads
        // and when loading fails, so a recycled row shows the placeholder until the new icon
        // arrives.
        Glide.with(context).load(bean.getIcon()).placeholder(R.drawable.nopic).error(R.drawable.nopic).into(taskImg);
        taskName.setText(bean.getName());
        taskDownInfo.setText("任务内容:" + bean.getContent());

        // addTime is joined into the text as the bean returns it, with no date formatting.
        taskConnent.setText("发布时间:" + bean.getAddTime());
        // Remaining copies are the total minus the finished ones; for number 50 and numberFinish
        // 12 the row reads 剩余38份.
        taskRightTv.setText("剩余" + (bean.getNumber() - bean.getNumberFinish()) + "份");
        return holder;
    }


}
