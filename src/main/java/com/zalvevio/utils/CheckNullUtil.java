/*
 * Input checks that return false for missing text, optionally with a toast, and reject an inverted
 * price range.
 */
package com.zalvevio.utils;

import android.content.Context;
import android.text.TextUtils;

public class CheckNullUtil {
    public static boolean checkNull(Context context, String str, String hint) {
        if (str == null || TextUtils.isEmpty(str)) {
            ToastUtil.show(hint);
            return false;
        } else {
            return true;
        }
    }

    public static boolean checkNullnoToast(Context context, String str) {
        if (str == null || TextUtils.isEmpty(str)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns false, with a toast, only when both bounds are non-empty and the first is larger:
     * ("50", "20") fails, while ("20", "50") and ("20", "") pass. Non-numeric text makes
     * parseDouble throw, and that exception is not caught here.
     */
    public static boolean checkIsCan(String p1,String p2){
        if(!TextUtils.isEmpty(p1) && !TextUtils.isEmpty(p2)){
            if(Double.parseDouble(p1)>Double.parseDouble(p2)){
                ToastUtil.show("价格区间不正确");
                return false;
            }
        }
        return true;
    }
}
