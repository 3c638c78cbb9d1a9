/*
 * Coupon category data: a filter with four label lists and a list of coupon items, each with
 * display texts and labels.
 */
package com.zalvevio.beans;

import java.util.List;

public class CouponCateBean {

    public CouponFilter filter;
    public String id;
    public List<CouponItem> items;

    public static class CouponFilter {
        public List<CouponFilterLabel> category;
        public List<CouponFilterLabel> group;
        public List<CouponFilterLabel> brand;
        public List<CouponFilterLabel> type;
    }

    public static class CouponFilterLabel {
        public String label;
        public String value;
    }

    public static class CouponItem {


        public String img;
        public String type_text;
        public String id;
        public String amount;
        public String name;
        public String period_text;
        public List<String> labels;

        /**
         * Appends one space after each label, so [a, b] gives "a b " with a trailing space and an
         * empty list gives "". labels must be non-null because the loop iterates it directly.
         */
        public String getLabelsText(){
            String text = "";
            for (String s: labels) {
                text += s + " ";
            }
            return text;
        }
    }
}
