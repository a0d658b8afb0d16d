/*
 * Renders one row of the more-tasks list from a MoreTaskBean.TaskBean, using the same
 * item_index_list_task layout as the index list. It fills the icon, title, label chips, price,
 * content and publish time. Chips are created fresh on each call, so the title strip is emptied
 * before they are added.
 */
package com.obbevan.feizhuan.ui.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.task.MoreTaskBean;
import com.obbevan.feizhuan.ui.adapter.ItemListAdapter;
import com.obbevan.feizhuan.util.DeviceUtils;

import java.util.List;

public class MoreTaskListAdapter extends ItemListAdapter<MoreTaskBean.TaskBean> {


    public MoreTaskListAdapter(List<MoreTaskBean.TaskBean> items, Context context) {
        super(items, context);
    }

    @Override
    public ViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        MoreTaskBean.TaskBean item = items.get(position);
        ViewHolder viewHolder = ViewHolder.obtain(parent.getContext(), convertView, parent, R.layout.item_index_list_task);
        RoundedImageView iv = (RoundedImageView) viewHolder.findView(R.id.iv);
        LinearLayout llTitle = (LinearLayout) viewHolder.findView(R.id.ll_title);
        TextView tvTitle = (TextView) viewHolder.findView(R.id.tv_title);
        TextView tvContent = (TextView) viewHolder.findView(R.id.tv_content);
        TextView tvPublishDate = (TextView) viewHolder.findView(R.id.tv_publish_date);
        TextView tvMoney= (TextView) viewHolder.findView(R.id.tv_money);

        Glide.with(context).load(item.getIcon()).into(iv);
        tvTitle.setText(item.getName());
        llTitle.removeAllViews();

        // The loop calls getLabel() on every pass, so a null list throws NullPointerException,
        // while an empty list just leaves the strip empty.
        for (int i=0; i<item.getLabel().size(); i++){
            TextView textView = new TextView(context);
            textView.setTextSize(11);
            textView.setText(item.getLabel().get(i).getLabelName());
            textView.setTextColor(context.getResources().getColor(R.color.white));
            textView.setPadding(DeviceUtils.dpToPx(context,4),0,DeviceUtils.dpToPx(context,4),0);
            textView.setMaxLines(1);
            // 设置一个边距布局
            LinearLayout.LayoutParams linearParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            linearParams.setMargins(DeviceUtils.dpToPx(context,3),0,DeviceUtils.dpToPx(context,3),0);
            textView.setLayoutParams(linearParams);
            //设置标签文字末尾省略
            textView.setEllipsize(TextUtils.TruncateAt.END);
            // Without mutate(), chips loaded from bg_label share one drawable state, so colouring
            // one chip would recolour the others too.
            GradientDrawable gradientDrawable =
                    (GradientDrawable) context.getResources().getDrawable(R.drawable.bg_label).mutate();
            // A label colour that Color.parseColor cannot read, such as one missing its leading #,
            // throws IllegalArgumentException and aborts binding of this row.
            gradientDrawable.setColor(Color.parseColor(item.getLabel().get(i).getLabelColor()));
            textView.setBackground(gradientDrawable);
            llTitle.addView(textView);
        }
        // Dividing by 100.0 yields a double, so whole amounts keep a trailing .0: 800 shows as
        // ￥8.0 and 1999 as ￥19.99.
        tvMoney.setText("￥"+(item.getMoney())/100.0);
        tvContent.setText(item.getContent());
        // getAddTime() is appended after the 发布时间： prefix as it is, with no date formatting here.
        tvPublishDate.setText("发布时间："+item.getAddTime());
        return viewHolder;
    }

}
