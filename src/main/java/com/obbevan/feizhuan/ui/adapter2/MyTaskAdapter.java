/*
 * Binds a user's task row in one of three list modes fixed at construction. Name, content, price,
 * count, note and date are filled in every mode. The mode decides whether the icon is shown and
 * which status field and wording feed the state text. Mode 0 hides the icon and reads getState()
 * with review wording. Mode 1 loads the icon and reads getState() with progress wording. Mode 2
 * reads getStateUserTask() with six states of its own.
 */
package com.obbevan.feizhuan.ui.adapter2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.MyTaskBean;
import com.obbevan.feizhuan.ui.adapter.ItemListAdapter;

import java.util.List;

public class MyTaskAdapter extends ItemListAdapter<MyTaskBean.TaskBean> {
    private int mode;//列表模式，决定是否显示图标以及状态文字

    public MyTaskAdapter(int mode,List<MyTaskBean.TaskBean> items, Context context) {
        super(items,context);
        this.mode=mode;
    }



    @Override
    public ViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        final MyTaskBean.TaskBean item = items.get(position);
        ViewHolder viewHolder = ViewHolder.obtain(parent.getContext(), convertView, parent,R.layout.item_mytask);
        TextView tvDate=(TextView)  viewHolder.findView(R.id.tv_date);

        RoundedImageView pic=(RoundedImageView)viewHolder.findView(R.id.pic);
        // In mode 0 the icon is hidden, and the Glide call below is guarded by mode != 0, so no
        // image is requested for it.
        if(mode==0) pic.setVisibility(View.GONE);
        TextView tvName=(TextView)  viewHolder.findView(R.id.tv_name);
        TextView tvContent=(TextView)  viewHolder.findView(R.id.tv_content);
        TextView tvPrice=(TextView)  viewHolder.findView(R.id.tv_price);
        TextView tvCount=(TextView)  viewHolder.findView(R.id.tv_count);
        TextView tvNote=(TextView)  viewHolder.findView(R.id.tv_note);
        TextView tvState=(TextView)  viewHolder.findView(R.id.tv_state);
        tvName.setText(item.getName());
        tvContent.setText(item.getContent());
        // Price is held in hundredths of a yuan, so 350 shows as 3.5. Unlike the index lists, no
        // currency sign is added.
        tvPrice.setText(item.getMoney()/100.0+"");
        tvCount.setText(item.getNumber()+"");
        tvNote.setText(item.getNote());
        tvDate.setText(item.getAddTime()+"");
        // Mode 1 and mode 2 both load the icon. They show nopic while it loads and keep nopic if
        // the load fails.
        if(mode!=0) Glide.with(context).load(item.getIcon()).placeholder(R.drawable.nopic).error(R.drawable.nopic).into(pic);

        if(mode==0)
        {
            // Review codes outside 0 to 3 match no case and leave the state text as it was.
            switch (item.getState())
            {
                case 0:tvState.setText("审核中");break;
                case 1:tvState.setText("审核通过，上线");break;
                case 2:tvState.setText("审核失败");break;
                case 3:tvState.setText("审核通过，下线");break;
            }
        }
        else if(mode==1)
        {

            // Mode 1 reads the same getState() field as mode 0 but maps codes 1 and 3 to progress
            // and expiry wording instead of online and offline review results.
            switch (item.getState())
            {
                case 0:tvState.setText("未开始");break;
                case 1:tvState.setText("进行中");break;
                case 2:tvState.setText("审核失败");break;
                case 3:tvState.setText("过期");break;
            }
        }
        else if(mode==2)
        {
            // Mode 2 switches on the user's own task state rather than the task's state. Codes
            // outside 0 to 5 set nothing, and modes other than 0, 1 and 2 never set the state text
            // at all.
            switch (item.getStateUserTask())
            {
                case 0:tvState.setText("未开始");break;
                case 1:tvState.setText("进行中");break;
                case 2:tvState.setText("完成");break;
                case 3:tvState.setText("审核失败");break;
                case 4:tvState.setText("过期");break;
                case 5:tvState.setText("未接受");break;
            }
        }
        return viewHolder;
    }

}
