/*
 * Shows a centered confirmation dialog whose single button tries to open another installed app by
 * its package name. The button handler calls gotoTaobao and then dismisses. gotoTaobao asks
 * isInstalled and, when the package has a launch intent, starts that intent in a new task;
 * otherwise it shows a toast, and a failed launch shows a different toast. isInstalled first scans
 * the shell's list of third-party packages and, if no line matches, falls back to asking the
 * PackageManager for a launch intent.
 */
package com.zalvevio.views;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.zalvevio.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class TaoTokenDialog extends Dialog {

    private FragmentActivity activity;

    public TaoTokenDialog(FragmentActivity activity) {
        super(activity, R.style.ConfirmDialogNotStyle);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.init();
    }

    TextView tvConfirm;

    public void init() {
        setCancelable(true);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_tb_token, null);
        setContentView(view);
        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);

        tvConfirm.setOnClickListener(new clickListener());
        getWindow().setGravity(Gravity.CENTER);
    }

    private class clickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_confirm) {
                gotoTaobao();
                dismiss();
            }
        }
    }

    private void gotoTaobao() {
        try {
            if (isInstalled(activity, "com.taobao.taobao")) {
                Intent intent = activity.getPackageManager().getLaunchIntentForPackage("com.taobao.taobao");
                if (intent != null) {
                    // The new-task flag lets the external app open in its own task instead of on
                    // top of this app's back stack.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    activity.startActivity(intent);
                }
            } else {
                ToastUtils.showLong("请安装淘宝APP！");
            }
        } catch (ActivityNotFoundException e) {
            ToastUtils.showLong("打开失败！");
        }
    }

    public boolean isInstalled(Context context, String packageName) {
        Process process = null;
        try {
            // Runs the package manager shell command that lists third-party packages, one per
            // line, each line starting with "package:".
            process = Runtime.getRuntime().exec("pm list package -3");
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                // 去掉行首的 "package:" 前缀
                String packageStr = line.substring(8, line.length());
                // The match is exact: a line such as "package:com.example" is cut at index 8, the
                // length of the prefix, which leaves "com.example".
                if (packageName.equals(packageStr)) {
                    return true;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The child process is destroyed on every exit path, including the early return on a
            // match.
            if (process != null) {
                process.destroy();
            }
        }
        // Reached when the scan finds no match or the command fails with an IOException; the
        // package counts as installed if the PackageManager returns a launch intent for it.
        return context.getPackageManager().getLaunchIntentForPackage(packageName)!=null;
    }
}
