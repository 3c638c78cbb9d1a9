/*
 * Bridge handler for the page's "saveImage" call: it passes the call's data, an image URL, to
 * WebActivity for download and saving. If write-storage permission is missing it asks first, and
 * on refusal it shows a toast.
 */
package com.zalvevio.ui.web;

import android.Manifest;

import com.zalvevio.utils.ToastUtil;
import com.galvero.baseproject.jsbridge.BridgeHandler;
import com.galvero.baseproject.jsbridge.CallBackFunction;

class SaveImageHandler implements BridgeHandler {

    final WebActivity activity;

    SaveImageHandler(WebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handler(String data, CallBackFunction function) {
        if (activity.mPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            activity.dowloadBitmap(data);
        } else {
            // The permission result arrives asynchronously, and the lambda captures data so the
            // download uses the same URL once access is granted.
            activity.mPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                if (aBoolean) {
                    activity.dowloadBitmap(data);
                } else {
                    ToastUtil.show("手机读取权限已被禁止，请手动开启");
                }
            });
        }
    }
}
