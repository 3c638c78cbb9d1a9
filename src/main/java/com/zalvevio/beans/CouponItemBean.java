/*
 * A held coupon: its code id, status and status text, and a nested coupon with amount, name,
 * period and labels, all Serializable.
 */
package com.zalvevio.beans;

import java.io.Serializable;
import java.util.List;

public class CouponItemBean implements Serializable {


    public String coupon_code_id;
    public CouponBean coupon;
    public String status;
    public String status_text;

    /**
     * A separate type from com.zalvevio.beans.CouponBean despite the shared name.
     */
    public static class CouponBean implements Serializable {

        public String type_text;
        public String amount;
        public String name;
        public String period_text;
        public List<String> labels;

        /**
         * Joins labels the same way as getLabelsText in CouponCateBean, so [x] gives "x "; labels
         * must be non-null.
         */
        public String getLabelText(){
            String text = "";
            for (String s: labels) {
                text += s + " ";
            }
            return text;
        }
    }
}
