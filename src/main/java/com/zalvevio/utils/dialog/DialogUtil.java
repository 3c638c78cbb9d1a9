/*
 * Builds and sizes Android AlertDialogs. showDialog takes the builder from getDialog, which
 * applies the bottom_dialog style, sets the title and custom view, then creates and shows the
 * dialog. The setDialogStyle overloads then center an existing dialog's window and size it as a
 * fraction of the default display, so they are called with a dialog that has already been created.
 */
package com.zalvevio.utils.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.zalvevio.R;

public class DialogUtil {
    public static AlertDialog showDialog(Context context, String title, View view){
        AlertDialog.Builder builder = getDialog(context);
        builder.setTitle(title);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        return dialog;
    }


    public static AlertDialog.Builder getDialog(Context context){
        return new AlertDialog.Builder(context, R.style.bottom_dialog);
    }

    public static void setDialogStyle(Context context, AlertDialog dialog, int numerator, int denominator){
        Window window =dialog.getWindow();
	WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
	// Integer math with the multiply done first, e.g. a 1080 px wide display with 4/5 gives 1080 *
	// 4 / 5 = 864; a zero denominator throws ArithmeticException.
	layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth() * numerator / denominator;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
	window.setAttributes(layoutParams);
    }


	public static void setDialogStyle(Context context, AlertDialog dialog, int numeratorW, int denominatorW, int numeratorH, int denominatorH){
        Window window =dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        layoutParams.width = window.getWindowManager().getDefaultDisplay().getWidth() * numeratorW / denominatorW;
        // Height follows the same fraction rule, e.g. 1920 * 1 / 2 = 960 px, replacing the
        // WRAP_CONTENT height that the other overload uses.
        layoutParams.height =  window.getWindowManager().getDefaultDisplay().getHeight() * numeratorH / denominatorH;
        window.setAttributes(layoutParams);
    }
}
