/*
 * Builds and immediately shows a two-button AlertDialog whose buttons share one click listener. It
 * then wraps the dialog so callers can chain further settings onto it while it is visible. Each
 * setter acts on the live dialog and returns the same wrapper.
 */
package com.zalvevio.utils;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.widget.Button;
import android.widget.TextView;

/**
 * 两个按钮的确认框。show 立即弹出，返回的对象可以继续设置正在显示的对话框。
 */
public class AlertUtil {

    private final AlertDialog dialog;

    private AlertUtil(AlertDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * 两个按钮都回调 listener，which 为 DialogInterface.BUTTON_NEGATIVE / BUTTON_POSITIVE
     */
    public static AlertUtil show(Context context, String message, String negativeText, String positiveText,
                                 DialogInterface.OnClickListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(negativeText, listener)
                .setPositiveButton(positiveText, listener)
                .create();
        // Show runs before the wrapper is returned. The button and message views are created when
        // the dialog is shown, so the color setters depend on it having run.
        dialog.show();
        return new AlertUtil(dialog);
    }

    public AlertUtil setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public AlertUtil setCanceledOnTouchOutside(boolean cancel) {
        dialog.setCanceledOnTouchOutside(cancel);
        return this;
    }

    public AlertUtil setMessageTextColor(int color) {
        TextView tv = (TextView) dialog.findViewById(android.R.id.message);
        // When the view isn't found the color call is skipped, so the chain keeps going instead of
        // throwing.
        if (tv != null) {
            tv.setTextColor(color);
        }
        return this;
    }

    public AlertUtil setNegativeButtonTextColor(int color) {
        Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (button != null) {
            button.setTextColor(color);
        }
        return this;
    }

    public AlertUtil setPositiveButtonTextColor(int color) {
        Button button = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (button != null) {
            button.setTextColor(color);
        }
        return this;
    }
}
