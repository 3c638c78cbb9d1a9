/*
 * Centred yes/no dialog built the same way as AskDialog, but from the dialog_ask2 layout. A tap on
 * either button calls the matching ClickListenerInterface method and then dismisses. The title and
 * button text setters need the views that init creates in onCreate, so they must be called after
 * show().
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

public class AskTipDialog extends Dialog {

    private Context context;
    TextView tvCancel,tvConfirm,tv_title;
    private ClickListenerInterface clickListenerInterface;


    /**
     * Both constructors apply R.style.ConfirmDialogStyle.
     */
    public AskTipDialog(Context context) {
        this(context, 0);
        this.context = context;
    }
    public AskTipDialog(Context context, int themeResId) {
        super(context, R.style.ConfirmDialogStyle);
        this.context = context;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    /**
     * Runs from onCreate after requestWindowFeature, since the no-title feature must be requested
     * before content is set.
     */
    public void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ask2, null);
        setContentView(view);

        tvConfirm = (TextView) view.findViewById(R.id.tv_confirm);
        tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_title = (TextView) view.findViewById(R.id.tv_title);

        tvConfirm.setOnClickListener(new clickListener());
        tvCancel.setOnClickListener(new clickListener());

        Window dialogWindow = getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
    }
    /**
     * Must be set before a button is tapped, because onClick calls it directly.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }


    /**
     * tv_title is only assigned in init, so use this after show().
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

    /**
     * One handler serves both buttons, and dismiss follows either callback.
     */
    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_confirm:
                    clickListenerInterface.doConfirm();
                    break;
                case R.id.tv_cancel:
                    clickListenerInterface.doCancel();
                    break;
            }
            dismiss();
        }
    }

    public interface ClickListenerInterface {

        public void doConfirm();
        public void doCancel();

    }
}
