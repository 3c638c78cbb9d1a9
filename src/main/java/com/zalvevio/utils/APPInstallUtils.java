/*
 * Starts the system installer for a downloaded APK file. It shows a toast instead when the file is
 * missing or no activity can handle the request.
 */
package com.zalvevio.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 安装下载好的 apk，7.0 以上通过 FileProvider（com.zalvevio.fileProvider）授权给安装器
 */
public class APPInstallUtils {

    private static final String AUTHORITY = "com.zalvevio.fileProvider";

    public static void install(Context context, File apk) {
        if (context == null || apk == null || !apk.exists()) {
            ToastUtil.show("安装包不存在");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the passed context may not be an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, AUTHORITY, apk);
            // Lets the installer read the content URI without holding its own storage permission.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(apk);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.show("无法打开安装程序");
        }
    }
}
