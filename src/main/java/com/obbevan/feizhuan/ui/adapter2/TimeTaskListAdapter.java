/*
 * Builds one timed-task row. It shows the icon, title, coloured label chips, price, an info area
 * with two forms, the user's task state, and a progress bar plus text for the remaining shares.
 * userStat chooses the info area. "0" shows the download count, the size in megabytes and the
 * description. Any other value shows the content and the publish time, with the size hidden. Label
 * chips are built as in the index lists, each with a mutated bg_label background tinted by its
 * parsed colour.
 */
package com.obbevan.feizhuan.ui.adapter2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.task.TimeTaskBean;
import com.obbevan.feizhuan.ui.adapter.ItemListAdapter;
import com.obbevan.feizhuan.util.DeviceUtils;

import java.util.List;

public class TimeTaskListAdapter extends ItemListAdapter<TimeTaskBean.TaskBean> {


    public TimeTaskListAdapter(List<TimeTaskBean.TaskBean> items, Context context) {
        super(items, context);
    }

    @Override
    public ViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        TimeTaskBean.TaskBean item = items.get(position);
        ViewHolder viewHolder = ViewHolder.obtain(parent.getContext(), convertView, parent, R.layout.item_time_list_task);
        RoundedImageView iv = (RoundedImageView) viewHolder.findView(R.id.iv);
        LinearLayout llTitle = (LinearLayout) viewHolder.findView(R.id.ll_title);
        TextView tvTitle = (TextView) viewHolder.findView(R.id.tv_title);
        TextView tvNumber = (TextView) viewHolder.findView(R.id.tv_number);
        TextView tvSize = (TextView) viewHolder.findView(R.id.tv_size);
        TextView tvDesc = (TextView) viewHolder.findView(R.id.tv_desc);
        ProgressBar progressBar = (ProgressBar)viewHolder.findView(R.id.progressBar);
        TextView tvRest = (TextView) viewHolder.findView(R.id.tv_rest);
        TextView tvMoney = (TextView) viewHolder.findView(R.id.tv_money);
        TextView tvState = (TextView) viewHolder.findView(R.id.tv_state);

        Glide.with(context).load(item.getIcon()).into(iv);
        tvTitle.setText(item.getName());
        // Emptying the strip first keeps chips from a previous call on this layout from piling up
        // next to the new ones.
        llTitle.removeAllViews();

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
            // Mutating before setColor keeps this chip's tint from leaking into other chips drawn
            // from the same resource.
            GradientDrawable gradientDrawable =
                    (GradientDrawable) context.getResources().getDrawable(R.drawable.bg_label).mutate();
            // A colour string that Color.parseColor cannot read throws IllegalArgumentException,
            // and the row is not bound.
            gradientDrawable.setColor(Color.parseColor(item.getLabel().get(i).getLabelColor()));
            textView.setBackground(gradientDrawable);
            llTitle.addView(textView);
        }
        // Money arrives in hundredths of a yuan.
        tvMoney.setText("￥"+(item.getMoney())/100.0);
        // Only the exact string "0" selects the download view. Values such as "00" or " 0" fall
        // through to the else branch.
        if (item.getUserStat().equals("0")) {
            tvNumber.setText(item.getApkDownloadCount() + "人下载");
            tvSize.setText(item.getSize() + "M");
            // The size view is set back to VISIBLE because the else branch hides it. Without this,
            // a layout last bound with a non-zero userStat would keep the size hidden.
            tvSize.setVisibility(View.VISIBLE);
            tvDesc.setText(item.getDescription());
        }else {
            tvNumber.setText(item.getContent());
            tvSize.setVisibility(View.GONE);
            tvDesc.setText("发布时间" + item.getAddTime());
        }
        // State codes here are strings, unlike the integer codes in MyTaskAdapter. Any value
        // outside "0" to "5" leaves the state text unchanged.
        switch (item.getStateUserTask()){
            case "0":tvState.setText("未开始");break;
            case "1":tvState.setText("进行中");break;
            case "2":tvState.setText("完成");break;
            case "3":tvState.setText("审核失败");break;
            case "4":tvState.setText("过期");break;
            case "5":tvState.setText("未接受");break;
        }
        // 剩余份数占总份数的比例，按进度条的最大值换算
        progressBar.setProgress(item.getNumber() == 0 ? 0
                : (item.getNumber()-item.getNumberFinish())*progressBar.getMax()/item.getNumber());
        // This shows the same remaining count as the bar. With 10 shares and 3 finished, the text
        // reads 剩余7份, and with a bar maximum of 100 the progress is (10-3)*100/10 = 70. A total of
        // zero sets progress to 0 instead of dividing by zero.
        tvRest.setText("剩余"+(item.getNumber()-item.getNumberFinish())+"份");
        return viewHolder;
    }

}
