/*
 * Shows a bottom-sheet dialog that shares one token string to either the Wechat or the
 * WechatMoments platform through ShareUtil. The token is set in the constructor and never changes.
 * init, called from onCreate, inflates the layout and gives both share buttons the same click
 * handler. That handler picks the platform from the view id, passes the token as the fourth
 * argument with the other text arguments empty, and then dismisses.
 */
package com.zalvevio.views;

import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.ScreenUtils;
import com.zalvevio.R;
import com.zalvevio.utils.ShareUtil;

public class TaoTokenShareDialog extends BottomSheetDialog {

    private FragmentActivity activity;
    private final String tbToken;

    public TaoTokenShareDialog(FragmentActivity activity, String tb_token) {
        super(activity, R.style.ConfirmDialogNotStyle);
        this.activity = activity;
        this.tbToken = tb_token;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.init();
        // After init, the window is widened to the full screen width so the inflated layout spans
        // the screen horizontally.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtils.getScreenWidth();
        getWindow().setAttributes(params);
    }

    public void init() {
        setCancelable(true);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_tb_token_share, null);
        setContentView(view);

        view.findViewById(R.id.tv_wx).setOnClickListener(new clickListener());
        view.findViewById(R.id.tv_pyq).setOnClickListener(new clickListener());
        getWindow().setGravity(Gravity.CENTER);
    }

    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.tv_wx) {
                ShareUtil.showShare(getContext(), Wechat.NAME, "", tbToken, "", "");
            } else if (id == R.id.tv_pyq) {
                ShareUtil.showShare(getContext(), WechatMoments.NAME, "", tbToken, "", "");
            }
            // The dialog closes as soon as the share call returns, whichever button was tapped.
            dismiss();
        }
    }
}
