/*
 * Puts a drawable resource on one side of a TextView as a compound drawable. switchIcon applies
 * caller-given bounds and picks the side from index; switchIconLeft sizes the drawable to its
 * minimum width and height and puts it on the left. Since setCompoundDrawables sets all four sides
 * at once, each call clears drawables already on the other sides.
 */
package com.zalvevio.utils.iconswitch;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

public class SwitchIconUtil {
    public static void switchIcon(Context context, int resId, int left, int top, int rigt, int bottom, TextView tv, int index){
        Drawable drawable=context.getResources().getDrawable(resId);
        // setCompoundDrawables does not set bounds itself, so they must be set here for the
        // drawable to have a size.
        drawable.setBounds(left,top,rigt,bottom);
        // 1 is left, 2 top, 3 right, 4 bottom; any other index matches no case and leaves the
        // TextView unchanged.
        switch (index){
            case 1:
                //左
                tv.setCompoundDrawables(drawable,null,null,null);
                break;
            case 2:
                //顶部
                tv.setCompoundDrawables(null,drawable,null,null);
                break;
            case 3:
                //右
                tv.setCompoundDrawables(null,null,drawable,null);
                break;
            case 4:
                //底部
                tv.setCompoundDrawables(null,null,null,drawable);
                break;
        }
    }

    public static void switchIconLeft(Context context,int resId,TextView tv){
        Drawable drawable=context.getResources().getDrawable(resId);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable,null,null,null);

    }
}
