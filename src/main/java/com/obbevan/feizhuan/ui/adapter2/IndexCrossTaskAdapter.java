/*
 * Binds each cross-task entry to an image cell: Glide loads the entry's image URL into the image
 * view and falls back to the nopic drawable on error. Tapping the image opens MoreTaskActivity for
 * that entry's type. The items list and context come from the ItemListAdapter base class.
 */
package com.obbevan.feizhuan.ui.adapter2;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.task.IndexTaskCrossBean;
import com.obbevan.feizhuan.ui.activity.task.MoreTaskActivity;
import com.obbevan.feizhuan.ui.adapter.ItemListAdapter;

import java.util.List;

public class IndexCrossTaskAdapter extends ItemListAdapter<IndexTaskCrossBean> {


    public IndexCrossTaskAdapter(List<IndexTaskCrossBean> items, Context context) {
        super(items, context);
    }



    @Override
    public ViewHolder createHolder(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = ViewHolder.obtain(parent.getContext(), convertView, parent, R.layout.item_index_cross);
        ImageView iv = (ImageView) viewHolder.findView(R.id.iv);
        Glide.with(context).load(items.get(position).getImg()).error(R.drawable.nopic).into(iv);
        // The listener reads items.get(position) when it is tapped, not when it is bound, so it
        // uses whatever entry sits at that index at click time.
        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, MoreTaskActivity.class);
                // Concatenating with an empty string stores typeId as a String extra, so a typeId
                // of 7 arrives as "7".
                i.putExtra("typeId",""+items.get(position).getTypeId());
                i.putExtra("title",items.get(position).getTypeTitle());
                context.startActivity(i);
            }
        });
        return viewHolder;
    }
}
