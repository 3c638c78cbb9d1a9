/*
 * Models one row of the welfare list, with nested order, user, goods and used-order parts, as the
 * list request returns it.
 */
package com.zalvevio.ui.main.welfare;

public class SecretOverviewItemListBean {

    public String id;
    public OrderBean order;
    /**
     * The adapter treats 3 as invalid: grey status text, an invalid icon, and a tap that shows
     * invalid_remark.
     */
    public Integer status;
    public String status_text;
    public String invalid_remark;
    public String created_at;
    public UserBean user;
    public GoodsBean goods;
    /**
     * May be absent; the adapter then shows an empty used-order number and copies nothing.
     */
    public UserOrder use_order;

    public String commission_fee;
    public String used_at;

    public static class UserOrder{

        public String order_no;
    }

    public static class OrderBean {

        public String real_amount;
        public String discount;
        public String order_no;
    }

    public static class UserBean {

        public String id;
        public String phone;
        public String username;
        public String created_at_format;
        public String updated_at_format;
    }

    public static class GoodsBean {

        public String goods_name;
        public Integer goods_nums;
        public String goods_price;
        public String img;
        public String goods_type;
    }
}
