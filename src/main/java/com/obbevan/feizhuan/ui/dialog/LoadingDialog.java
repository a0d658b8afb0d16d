/*
 * Non-cancelable loading dialog that shows a spinning icon and an optional message. Its layout is
 * inflated in the constructor, so setMessage works before the first show, and onCreate only
 * installs that layout. Each show restarts the icon's rotation and dismiss stops it. show does
 * nothing while the owning activity is finishing.
 */
package com.obbevan.feizhuan.ui.dialog;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.obbevan.feizhuan.R;

public class LoadingDialog extends Dialog {
    private ViewGroup contentView;
    private ImageView loadingIcon;
    private TextView messageText;
    private ObjectAnimator rotationAnimator;
    private String message;

    public LoadingDialog(Context context) {
        super(context, R.style.transceiver_dialog);
        // Both constructors inflate the layout without a parent so it can be set as content later;
        // the second constructor differs only in taking the theme as an argument.
        contentView = (ViewGroup) (LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null, false));
        loadingIcon = (ImageView) (contentView.findViewById(R.id.iv_dialog));
        messageText = (TextView) (contentView.findViewById(R.id.tv_dialog_text));
    }

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
        contentView = (ViewGroup) (LayoutInflater.from(getContext()).inflate(R.layout.dialog_loading, null, false));
        loadingIcon = (ImageView) (contentView.findViewById(R.id.iv_dialog));
        messageText = (TextView) (contentView.findViewById(R.id.tv_dialog_text));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close the dialog; only dismiss does.
        setCancelable(false);
        setContentView(contentView);
    }

    @Override
    public void show() {
        Context context = getContext();
        // When the context is an activity that is finishing, the dialog is not shown and no
        // animator starts.
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        super.show();
        // A new animator is built on every show: one full turn per 2000 ms at constant speed,
        // repeating until dismiss. The one of an earlier show is stopped first.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
        }
        rotationAnimator = ObjectAnimator.ofFloat(loadingIcon, "rotation", 0F, 360);
        rotationAnimator.setDuration(2000);
        rotationAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        rotationAnimator.setInterpolator(new LinearInterpolator());
        rotationAnimator.start();
    }

    /**
     * Empty or null text hides the message line rather than showing a blank one; the dialog is
     * then shown.
     */
    public void showMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(message);
        }
        show();
    }

    /**
     * Applies the same text rule as showMessage but does not show the dialog.
     */
    public void setMessage(String message) {
        if (TextUtils.isEmpty(message)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setVisibility(View.VISIBLE);
            messageText.setText(message);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cancelling and dropping the animator stops the endless rotation while the dialog is
        // hidden; a later show builds a fresh one.
        if (rotationAnimator != null) {
            rotationAnimator.cancel();
            rotationAnimator = null;
        }
    }
}
