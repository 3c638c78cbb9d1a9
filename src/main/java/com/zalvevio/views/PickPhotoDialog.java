/*
 * Shows a chooser anchored to the bottom of the screen with three actions (take a photo, pick a
 * photo, cancel) and forwards each tap to a ClickListenerInterface set through setClicklistener.
 * onCreate removes the title bar and then calls init, which inflates the layout, gives all three
 * text views the same listener class and sizes the window. Every tap dismisses the dialog after
 * its callback returns.
 */
package com.zalvevio.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zalvevio.R;

public class PickPhotoDialog extends Dialog {

    private Context context;
    private ClickListenerInterface clickListenerInterface;

    public interface ClickListenerInterface {
        void doTakePhoto();
        void doPickPhoto();
        void doCancel();
    }

    TextView tv_takePhoto,tv_pickPhoto,tv_cancel;

    public PickPhotoDialog(Context context) {
        this(context, 0);
        this.context = context;
    }

    public PickPhotoDialog(Context context, int theme) {
        super(context, R.style.ConfirmDialogStyle);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature is requested before init calls setContentView, because window features
        // must be requested before content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.init();
    }

    public void init() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_pick_photo, null);
        setContentView(view);

        tv_takePhoto = (TextView) view.findViewById(R.id.tv_takePhoto);
        tv_pickPhoto = (TextView) view.findViewById(R.id.tv_pickPhoto);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);

        tv_takePhoto.setOnClickListener(new clickListener());
        tv_pickPhoto.setOnClickListener(new clickListener());
        tv_cancel.setOnClickListener(new clickListener());

        initWindow();
    }

    private void initWindow() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        Display d = dialogWindow.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        // For example, a display 1080 pixels wide gives a dialog width of (int)(1080 * 0.9) = 972
        // pixels.
        lp.width = (int) (d.getWidth() * 0.9); // 宽度设置为屏幕宽度的0.9
        dialogWindow.setAttributes(lp);
    }


    public void setClicklistener(ClickListenerInterface clickListenerInterface) {
        this.clickListenerInterface = clickListenerInterface;
    }

    private class clickListener implements View.OnClickListener
    {

        @Override
        public void onClick(View v) {
            // The clicked view's id selects the callback to run; an id that matches none of the
            // three still reaches dismiss below.
            int id = v.getId();
            if (id == R.id.tv_takePhoto) {
                clickListenerInterface.doTakePhoto();
            } else if (id == R.id.tv_pickPhoto) {
                clickListenerInterface.doPickPhoto();
            } else if (id == R.id.tv_cancel) {
                clickListenerInterface.doCancel();
            }
            dismiss();
        }
    };
}
