/*
 * Shows a grid of money amounts, one checkbox per PayAdapterBean, working as a single-choice group
 * together with an optional free-entry EditText. The bean list is the shared state. Checking a
 * cell unchecks every bean, marks its own, empties the text field and notifies the listener.
 * Giving the text field focus unchecks every bean instead. selectedByGrid tells the field's
 * focus-loss handler whether a cell made the choice, so the first amount is re-checked only when
 * the field loses focus while empty and no cell was picked.
 */
package com.obbevan.feizhuan.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;

import com.obbevan.feizhuan.R;
import com.obbevan.feizhuan.bean.PayAdapterBean;

import java.util.ArrayList;

public class MyGridView extends GridView {
    private ArrayList<PayAdapterBean> payAdapterBeans = new ArrayList<>() ;
    private LayoutInflater inflater;
    private PayMoneyAdapter adapter;
    private EditText otherEditText;

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        inflater = LayoutInflater.from(getContext());
        adapter = new PayMoneyAdapter();
        this.setAdapter(adapter);
    }

    public void setDefaultPositon(int defaultPositon) {
        this.defaultPosition = defaultPositon;
        adapter.notifyDataSetChanged();
    }

    public void setOtherEditText(EditText otherEditText) {
        this.otherEditText = otherEditText;
        // On gaining focus every amount is unchecked. On losing focus, if no cell caused it and
        // the field is empty, index 0 is checked again; for example, tapping away from an empty
        // field reselects the first amount.
        this.otherEditText.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    for (int i = 0; i < payAdapterBeans.size(); i++) {
                        payAdapterBeans.get(i).setChecked(false);
                    }
                }else {
                    if (!selectedByGrid) {
                        if (TextUtils.isEmpty(MyGridView.this.otherEditText.getText().toString())) {
                            if (payAdapterBeans != null && payAdapterBeans.size() > 0) {
                                payAdapterBeans.get(0).setChecked(true);
                            }
                        }
                    }
                }
                // The flag covers a single focus change, so it is reset whichever branch ran.
                selectedByGrid = false;
                refresh();
            }
        });
    }

    public void refresh(){
        adapter.notifyDataSetChanged();
    }

    /**
     * Only replaces the list reference without notifying the adapter, so call refresh afterwards
     * to redraw the grid.
     */
    public void setPayAdapterBeen(ArrayList<PayAdapterBean> beans) {
        this.payAdapterBeans = beans;
    }

    // Measure with a very large AT_MOST height so every row is shown
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Shifting MAX_VALUE right by two keeps the size within the 30 bits a MeasureSpec can
        // carry, since its top two bits hold the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    public void setOnChoseMoneyListener(ChoseMoneyListener onChoseMoneyListener) {
        this.choseMoneyListener = onChoseMoneyListener;
    }
    public interface ChoseMoneyListener {
        void onMoneyChosen(int position, boolean isChecked, PayAdapterBean bean);
    }
    private ChoseMoneyListener choseMoneyListener;

    int defaultPosition = 0;
    /**
     * Set when a cell is checked and read by the field's focus-loss handler, so that handler does
     * not re-check the first amount.
     */
    private boolean selectedByGrid = false;

    class PayMoneyAdapter extends BaseAdapter {

        private CheckBox checkBox;

        @Override
        public int getCount() {
            return payAdapterBeans.size();
        }

        @Override
        public Object getItem(int position) {
            return payAdapterBeans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // The ViewHolder is kept in the row's tag, so recycled rows reuse the CheckBox instead
            // of looking it up again.
            ViewHolder vh;
            if (convertView == null) {
                vh = new ViewHolder();
                convertView = inflater.inflate(R.layout.item_pay_money, parent, false);
                vh.checkBox = (CheckBox) convertView.findViewById(R.id.checkbox);
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            final PayAdapterBean bean = payAdapterBeans.get(position);
            vh.checkBox.setText("￥" + bean.getMoney());
            // Only checking acts here; unchecking a cell leaves the beans unchanged.
            vh.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        // Set before the field's focus is cleared below, so its focus-loss handler
                        // sees that the grid made the choice.
                        selectedByGrid = true;
                        for (int i = 0; i < payAdapterBeans.size(); i++) {
                            payAdapterBeans.get(i).setChecked(false);
                        }

                        Log.i("pos" + position, "" + isChecked);
                        payAdapterBeans.get(position).setChecked(isChecked);
                        MyGridView.this.refresh();

                        // Clearing focus and text leaves the typed amount out of the choice once a
                        // preset amount is picked.
                        if (otherEditText != null) {
                            if (otherEditText.hasFocus()) {
                                otherEditText.clearFocus();
                            }
                            if (!TextUtils.isEmpty(otherEditText.getText().toString())) {
                                otherEditText.setText("");
                            }
                        }
                    }

                    // The listener hears only about amounts being chosen, never about deselection.
                    if (isChecked) {
                        choseMoneyListener.onMoneyChosen(position, isChecked, bean);
                    }
                }
            });
            // The checked state comes from the bean, so each notifyDataSetChanged makes the cells
            // mirror the list.
            vh.checkBox.setChecked(bean.isChecked());

            return convertView;
        }

        private class ViewHolder {
            private CheckBox checkBox;
        }
    }
}
