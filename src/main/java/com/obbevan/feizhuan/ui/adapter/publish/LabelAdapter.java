/*
 * Shows each label as a text chip whose background and text color follow the bean's selected flag.
 */
package com.obbevan.feizhuan.ui.adapter.publish;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.publish.LabelBean;
import com.obbevan.feizhuan.ui.adapter.ItemListAdapter;

import java.util.List;

public class LabelAdapter extends ItemListAdapter<LabelBean> {

    public LabelAdapter(List<LabelBean> items, Context context) {
        super(items, context);
    }

    @Override
    public ViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        LabelBean labelBean = items.get(position);
        ViewHolder holder = ViewHolder.obtain(parent.getContext(),convertView,parent,R.layout.item_label);
        TextView tvName = (TextView) holder.findView(R.id.tv_name);
        tvName.setText(labelBean.getName());
        // The look is read from isSelect each time the row is built, and both branches set
        // background and text color, so a recycled row carries nothing over from the label it
        // showed before.
        if (labelBean.isSelect()) {
            tvName.setBackground(context.getResources().getDrawable(R.drawable.bg_label2_selected));
            tvName.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            tvName.setBackground(context.getResources().getDrawable(R.drawable.bg_label2));
            tvName.setTextColor(context.getResources().getColor(R.color.gary_999999));
        }
        return holder;
}}
