/*
 * Full detail of one order: header, amounts, address, invoice and delivery fields kept as strings,
 * plus nested lists of goods and of action buttons. The two button classes declare no members;
 * they only extend OrderHandleView.ButtonBean and add Serializable. All nested types are inner,
 * non-static classes, so each instance is tied to an enclosing object.
 */
package com.zalvevio.beans;

import com.zalvevio.ui.order.OrderHandleView;

import java.io.Serializable;
import java.util.ArrayList;

public class OrderDetailBean implements Serializable {
    public String id;

    public String shop_name;

    public String status;
   public String status_text;
    public String create_time;
    public String order_amount;
    public String order_sn;
    public String completion_time;
    public String real_freight;
    public String discount;
    public String goods_num;
    public String pay_type;
    public String pay_time;
    public String send_time;
    public String postscript;
    public String area;
    public String address;
    public String full_addr;
    public String mobile;
    public String accept_name;
    public String accept_time;
    public String distribution;
    public String distribution_status;

    /**
     * auto_cancel is a long, unlike the other time fields, which are strings.
     */
    public long auto_cancel;
    public String payable_amount;
    public String bt_amount;


    public ArrayList<GoodsListBean> goodsList;
    public ArrayList<ButtonsBean> buttons;

    /**
     * Shipping data for one order goods id together with its shipping number.
     */
    public ShippingData shipping_data;
    public String invoice_title;
    public String invoice_type;
    public String tax_code;
    public String province;
    public String city;

    /**
     * Int payment code held next to the string pay_type.
     */
    public int pay_type_code;

    public class GoodsListBean implements Serializable{
        public String img;
        public String goods_type;
        public String order_goods_id;
        public String order_id;
        public String goods_id;
        public String goods_name;
        public String goods_price;
        public String commission_price;
        public String goods_nums;
        public String goods_spec;

        /**
         * Each goods line carries its own buttons, separate from the order-level buttons list.
         */
        public ArrayList<ButtonsBeanX> buttons;

        public class ButtonsBeanX extends OrderHandleView.ButtonBean implements Serializable{
        }
    }

    public class ButtonsBean extends OrderHandleView.ButtonBean implements Serializable {
    }

    public class ShippingData implements Serializable{
        public String order_goods_id;
        public String shipping_num;
    }
}
