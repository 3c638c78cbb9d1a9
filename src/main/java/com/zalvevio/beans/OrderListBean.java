/*
 * One row of an order list: order identity, status text and codes, amounts, recipient and shipping
 * data, with nested goods items and status buttons. Unlike OrderDetailBean, discount and
 * real_freight are doubles here. completion_time is typed Object, so it accepts whatever value
 * type it is given. The nested types are non-static inner classes and are not Serializable.
 */
package com.zalvevio.beans;

import com.zalvevio.ui.order.OrderHandleView;

import java.util.List;

public class OrderListBean {

    public String id;

    public String order_no;

    public String status_text;
    public String order_status;
    public String orderstatusname;
    public double discount;
    public String order_sn;
    public String pay_type;
    public String pay_status;
    public String status;
    public String shop_name;
    public String create_time;
    public String order_amount;
    public String total_goods_nums;
    public Object completion_time;
    public String refund_type;
    public ShippingData shipping_data;
    public double real_freight;
    public String telphone;
    public String accept_name;
    public String distribution_status;
    /**
     * ButtonsBean adds nothing to OrderHandleView.ButtonBean.
     */
    public List<ButtonsBean> status_button;
    public List<GoodsItemsBean> goodsList;

    public class GoodsItemsBean{
        public String id;
        public String order_id;
        public String bill_id;
        public String product_id;
        public String real_price;
        public String cost_price;
        public String seller_id;
        public String goods_id;
        public String btpoint;
        public String point_reduce_count;
        public String saveprice;
        public String img;
        public String goods_name;
        public String point;
        public String goods_nums;
        public String goods_type;
        public String goods_price;
        public String commission_price;
        public String spec;
        public String is_send;
        public String delivery_id;
        public String goods_array;
        public String goods_weight;
        public String qudao_id;
    }

    public class ButtonsBean extends OrderHandleView.ButtonBean{

    }
    /**
     * Holds only order_goods_id, unlike the detail view's shipping data, which also has
     * shipping_num.
     */
    public class ShippingData{
        public String order_goods_id;
    }
}
