/*
 * Centred yes/no dialog built from dialog_ask. A tap on either button calls the matching
 * ClickListenerInterface method and then always dismisses. Callers construct it, show it, and only
 * then customise the title and button texts, because the views exist only after onCreate runs
 * init.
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

public class AskDialog extends Dialog {

    private Context context;
    TextView tvCancel,tvConfirm,tv_title;
    private ClickListenerInterface clickListenerInterface;


    /**
     * Both constructors apply R.style.ConfirmDialogStyle.
     */
    public AskDialog(Context context) {
        this(context, 0);
        this.context = context;
    }
    public AskDialog(Context context, int themeResId) {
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
     * Called from onCreate after the no-title feature is requested, which has to happen before
     * setContentView.
     */
    public void init(){
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ask, null);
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
     * Must be set before either button is tapped, because onClick calls it directly.
     */
    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }


    /**
     * tv_title is null until onCreate has run, so call this after show().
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
     * Both buttons share this handler, and dismiss runs after whichever callback fired.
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
