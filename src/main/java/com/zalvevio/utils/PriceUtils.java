/*
 * Decides from a price string whether a price should be shown, and gives the matching View
 * visibility.
 */
package com.zalvevio.utils;

import android.view.View;

public class PriceUtils {
    /**
     * True only for text that parses to a number above zero: "12.5" passes, while "0", "-1", "abc"
     * and null all return false.
     */
    public static boolean parsePrice(String money) {
        try {
            double price = Double.parseDouble(money);
            if (price <= 0) {
                return false;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    public static boolean isShowPrice(String money) {
        if (!parsePrice(money)) {
            return false;
        }
        return true;
    }

    public static int getVisibleInt(String money) {
        // For example, "12.5" gives VISIBLE and "0" gives GONE.
        return isShowPrice(money) ? View.VISIBLE : View.GONE;
    }
}
