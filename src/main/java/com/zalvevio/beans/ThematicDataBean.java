/*
 * Payload of a themed page: a header thumb and name, a coupon list and a goods list. CouponBean is
 * static and Serializable, and ThematicItemBean reuses its list type for coupon rows.
 */
package com.zalvevio.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ThematicDataBean implements Serializable {

    public String thumb;
    public String name;

    public ArrayList<CouponBean> coupon_list;
    public ArrayList<TaobaoGoodsBean> goods_items;

    public static class CouponBean implements Serializable {
        public String id;
        public String order_amount;
        public String price;
        public String desc;
        public String goods_id;
        public String source_type;
        public String status;

    }
}
