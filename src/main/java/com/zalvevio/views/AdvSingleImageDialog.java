/*
 * Shows one announcement bitmap in a modal dialog that only the close button or a tap on the image
 * can dismiss. A tap on the image also opens the announcement's link through TurnUtils.
 */
package com.zalvevio.views;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zalvevio.R;
import com.zalvevio.beans.IndexDataBean;
import com.zalvevio.utils.TurnUtils;
import com.galvero.baseproject.utils.PixUtils;

public class AdvSingleImageDialog extends AlertDialog {

    private FragmentActivity context;
    private IndexDataBean.Announcement data;
    private Bitmap resource;
    /**
     * Captured once when the dialog is built and used to scale the image height.
     */
    private final int screenWidth = PixUtils.getScreenWidth();

    public AdvSingleImageDialog(@NonNull FragmentActivity context, IndexDataBean.Announcement data, Bitmap resource) {
        super(context, R.style.myNewsDialogStyle);
        this.context = context;
        this.data = data;
        this.resource = resource;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_single_image_adv);
        // Touch-outside and back are both disabled, so the two click handlers below are the only
        // exits.
        setCanceledOnTouchOutside(false);// 设置点击屏幕Dialog不消失
        setCancelable(false);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Integer division comes first, so a 1080px screen gives 1080/10*8 = 864px wide.
        params.width =PixUtils.getScreenWidth()/10*8;
        getWindow().setAttributes(params);

        ImageView ivAdv = findViewById(R.id.iv_advsingle_image);
        LinearLayout.LayoutParams iv = (LinearLayout.LayoutParams) ivAdv.getLayoutParams();
        iv.weight =params.width;

        // Height keeps the bitmap's aspect ratio against the screen width less 40dp. For example,
        // an 800x400 bitmap gives scale 2; on a 1080px screen where 40dp is 120px, the height is
        // (1080-120)/2 = 480px. With no bitmap, the layout's height stays.
        if (this.resource != null) {
            float height = this.resource.getHeight();
            float width = this.resource.getWidth();
            float scale = width / height;
            iv.height = (int) ((screenWidth - PixUtils.dp2px(40)) / scale);
            ivAdv.setImageBitmap(this.resource);
        }


        ivAdv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The link is opened from the owner Activity before the dialog is dismissed.
                TurnUtils.appTurnTo(AdvSingleImageDialog.this.getOwnerActivity(),
                        AdvSingleImageDialog.this.data.link, null);
                AdvSingleImageDialog.this.dismiss();
            }
        });

        findViewById(R.id.iv_advsingle_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
