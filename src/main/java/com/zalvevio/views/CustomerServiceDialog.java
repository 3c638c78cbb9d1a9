/*
 * A centered, untitled dialog offering two contact choices, each shown next to a number set by the
 * caller. init inflates the layout and wires both action texts to one listener class, which
 * forwards a tap to the matching ClickListenerInterface method and then dismisses the dialog. The
 * views are only found in onCreate, so the setters and setClicklistener must be used with that
 * order in mind.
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

public class CustomerServiceDialog extends Dialog {

    private Context context;

    TextView tv_tencentNum, tv_phone, tv_tencentService, tv_phoneService;

    public CustomerServiceDialog(Context context) {
        // The flag argument is ignored; both constructors use the ConfirmDialogStyle theme.
        this(context, 0);
        this.context = context;
    }

    public CustomerServiceDialog(Context context, int flag) {
        super(context, R.style.ConfirmDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, which init calls next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_customer_service, null);
        setContentView(view);

        tv_tencentNum = (TextView) view.findViewById(R.id.tv_tencentNum);
        tv_phone = (TextView) view.findViewById(R.id.tv_phone);
        tv_tencentService = (TextView) view.findViewById(R.id.tv_tencentService);
        tv_phoneService = (TextView) view.findViewById(R.id.tv_phoneService);

        tv_tencentService.setOnClickListener(new clickListener());
        tv_phoneService.setOnClickListener(new clickListener());

        Window window = this.getWindow();
        window.setGravity(Gravity.CENTER);
    }

    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            // Both branches call the interface without a null check, so setClicklistener must be
            // called before the user can tap.
            switch (view.getId()) {
                case R.id.tv_tencentService:
                    clickListenerInterface.doTencent();
                    break;
                case R.id.tv_phoneService:
                    clickListenerInterface.doPhone();
                    break;
                default:
                    break;
            }
            // Dismissal happens on every click, including ids that match neither case.
            dismiss();
        }
    }

    public void setTencentNum(String tencentNum) {
        // Before onCreate runs the TextView is still null; the resulting exception is caught and
        // printed and the number is not shown, so call this after show().
        try {
            tv_tencentNum.setText(tencentNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPhoneNum(String phoneNum) {
        try {
            tv_phone.setText(phoneNum);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {

        public void doTencent();

        public void doPhone();
    }
}
