// Stand-in for the Android-PickerView time picker: a system DatePickerDialog handing the picked Date to b.
package com.bigkoo.pickerview;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

public class c_2 {
    private final Context context;
    private final b listener;

    private c_2(Context context, b listener) {
        this.context = context;
        this.listener = listener;
    }

    public void f() {
        Calendar now = Calendar.getInstance();
        new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                picked.set(year, month, day);
                listener.a(picked.getTime(), view);
            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }

    public interface b {
        void a(Date date, View v);
    }

    public static class a_2 {
        private final Context context;
        private final b listener;

        public a_2(Context context, b listener) {
            this.context = context;
            this.listener = listener;
        }

        public c_2 a() {
            return new c_2(context, listener);
        }
    }
}
