/*
 * Holds one static loading dialog. Showing first dismisses any current dialog, and hiding always
 * clears the reference.
 */
package com.zalvevio.utils;

import android.app.Activity;

import com.zalvevio.R;
import com.zalvevio.http.LoadingDialog;

/**
 * 不在 BaseActivity 里时用的加载框（如对话框 Fragment）。同一时间只有一个。
 */
public class LoadingUtils {

    private static LoadingDialog mDialog;

    public static void showLoading(Activity activity) {
        // A finishing activity can't host a new dialog window, so nothing is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        hideLoading();
        try {
            mDialog = new LoadingDialog(activity, R.style.loadingDialogStyle);
            mDialog.setCanceledOnTouchOutside(false);
            mDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
            // Reset on failure so that hideLoading doesn't act on a dialog that never appeared.
            mDialog = null;
        }
    }

    public static void hideLoading() {
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDialog = null;
    }
}
