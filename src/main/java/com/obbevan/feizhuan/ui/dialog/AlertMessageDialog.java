/*
 * A dialog in the MyAlert_dialog style whose content, the dialog_alert layout, is set when it is
 * first created; it adds no behaviour of its own.
 */
package com.obbevan.feizhuan.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.obbevan.feizhuan.R;

public class AlertMessageDialog extends Dialog {

    public AlertMessageDialog(Context context) {
        super(context, R.style.MyAlert_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_alert);
    }
}
