/*
 * Non-cancellable, centred consent dialog that shows the given agreement text. It offers confirm
 * and cancel buttons plus two links. Confirm and cancel call the registered ClickListenerInterface
 * and close the dialog. The two links open the service protocol and privacy policy URLs from
 * SysInfoBean in a web page, leaving the dialog open.
 */
package com.zalvevio.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.zalvevio.R;
import com.zalvevio.helper.SysInfoBean;
import com.zalvevio.router.MyRouter;

public class AppProtocolDialog extends Dialog {

    private Context context;
    TextView tvCancel;
    TextView tvConfirm;
    TextView tv_title;
    TextView tv_yhxy;
    TextView tv_yinszce;
    private ClickListenerInterface clickListenerInterface;
    private String data;


    public interface ClickListenerInterface {

        void doConfirm();
        void doCancel();

    }
    /**
     * data is kept until onCreate, where it becomes the body text.
     */
    public AppProtocolDialog(Context context, String data) {
        super(context, R.style.ConfirmDialogNotStyle);
        this.context = context;
        this.data=data;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    public void init(){
        // Back cannot close the dialog, so the user must choose confirm or cancel.
        setCancelable(false);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_app_protocol_dialog, null);
        setContentView(view);

        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_yhxy = (TextView) view.findViewById(R.id.tv_yhxy);
        tv_yinszce = (TextView) view.findViewById(R.id.tv_yinszce);

        // All four views share one click handler that branches on the view id.
        tvConfirm.setOnClickListener(new clickListener());
        tvCancel.setOnClickListener(new clickListener());
        tv_yhxy.setOnClickListener(new clickListener());
        tv_yinszce.setOnClickListener(new clickListener());

        TextView tv_xytext = (TextView) view.findViewById(R.id.tv_xytext);
        tv_xytext.setText(data);

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
    }
    /**
     * Must be set before the user taps confirm or cancel, because onClick calls the listener
     * directly.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }


    /**
     * The text views are only assigned in init, which runs from onCreate, so these setters work
     * only after show().
     */
    public void setWarningTitle(String name) {
        tv_title.setText(name);
    }

    public void setTitleTXTColor(int color) {
        tv_title.setTextColor(color);
    }

    public void setCancelTxt(String name) {
        tvCancel.setText(name);
    }

    public void setCancelTXTColor(int color) {
        tvCancel.setTextColor(color);
    }

    public void setConfirmTxt(String name) {
        tvConfirm.setText(name);
    }

    public void setConfirmTXTColor(int color) {
        tvConfirm.setTextColor(color);
    }

    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_confirm:
                    clickListenerInterface.doConfirm();
                    dismiss();
                    break;
                case R.id.tv_cancel:
                    clickListenerInterface.doCancel();
                    dismiss();
                    break;
                // The link rows do not dismiss, so the user comes back to the same dialog after
                // reading.
                case R.id.tv_yhxy:
                    MyRouter.WEB(SysInfoBean.getSysBean().service_protocol_url,"");
                    break;
                case R.id.tv_yinszce:
                    MyRouter.WEB(SysInfoBean.getSysBean().privacy_policy_url,"");
                    break;
            }
        }
    }

}
