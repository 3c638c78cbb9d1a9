/*
 * Creates the dialog in the constructor, shows it in onStart and dismisses it in onFinish, which
 * follows both success and error.
 */
package com.zalvevio.http;

import android.app.Activity;
import android.content.Context;

import com.lzy.okgo.request.base.Request;
import com.zalvevio.R;

/**
 * 请求期间显示加载框的 JsonCallback; context 是 Activity 时才显示, 为 null 时不显示
 */
public abstract class LoadingJsonCallback<T> extends JsonCallback<T> {
    private LoadingDialog dialog;

    public LoadingJsonCallback(Context context) {
        // A finishing Activity or a non-Activity context leaves dialog null, and then both hooks
        // do nothing.
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = new LoadingDialog(context, R.style.loadingDialogStyle);
            dialog.setCanceledOnTouchOutside(false);
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Exceptions from show or dismiss are caught and printed, so the request callbacks still
        // run.
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
