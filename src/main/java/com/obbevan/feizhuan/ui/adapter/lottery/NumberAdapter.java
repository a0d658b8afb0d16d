/*
 * Shows each number string of a lottery draw as a rounded label. For the codes T001 and ssq, the
 * leading numbers are colored one way and the rest another. For T001 the split falls after five
 * numbers, and for ssq after six. Any other code keeps the drawable's own color.
 */
package com.obbevan.feizhuan.ui.adapter.lottery;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.ui.adapter.ItemListAdapter;

import java.util.List;

public class NumberAdapter extends ItemListAdapter<String> {
    /**
     * equals is called on this code while rows are built, so a null code throws there.
     */
    String lotteryCode;

    public NumberAdapter(List<String> items, Context context, String lotteryCode) {
        super(items, context);
        this.lotteryCode = lotteryCode;
    }

    @Override
    public ViewHolder createHolder(int position, View convertView, ViewGroup parent) {
        String number = items.get(position);
        ViewHolder holder = ViewHolder.obtain(parent.getContext(), convertView, parent, R.layout.item_kaijiang_gv);
        TextView view = (TextView) holder.findView(R.id.tv_number);
        view.setText(number);

        // Mutated so the color set for one number does not change the shared drawable of the others.
        GradientDrawable shapeNumber = (GradientDrawable) context.getResources().getDrawable(R.drawable.shape_number).mutate();
        // For T001, positions 0 to 4 get color_f34756 and positions 5 onward get color_4565eb, so
        // a seven-number draw shows five in the first color and two in the second.
        if (lotteryCode.equals("T001")) {
            if (position < 5) {
                shapeNumber.setColor(context.getResources().getColor(R.color.color_f34756));
            } else {
                shapeNumber.setColor(context.getResources().getColor(R.color.color_4565eb));
            }
        }
        // For ssq the split falls at six: positions 0 to 5 take the first color and position 6
        // onward the second.
        if (lotteryCode.equals("ssq")) {
            if (position < 6) {
                shapeNumber.setColor(context.getResources().getColor(R.color.color_f34756));
            } else {
                shapeNumber.setColor(context.getResources().getColor(R.color.color_4565eb));
            }
        }
        view.setBackground(shapeNumber);
        return holder;
    }
}
