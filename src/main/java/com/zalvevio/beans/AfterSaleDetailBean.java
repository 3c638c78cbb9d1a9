/*
 * Data holder for an after-sale request. It keeps the order number, refund type, shipping,
 * contact, handling and amount fields as strings, plus a list of order goods ids and a nested
 * RefunOrder with the order's address and contact data.
 */
package com.zalvevio.beans;

import java.util.List;

public class AfterSaleDetailBean {


    public String id;
    public String order_no;
    public String refund_type;
    public String shipping_company_id;
    public String shipping_num;
    public String reason;
    public String content;
    public String telphone;
    public String time;
    public String dispose_idea;
    public String send_feright_num;
    public String send_feright_name;
    public String accept_name;
    public String feright_num;
    public String feright_name;
    public String shop_addr;
    public String goods_num;
    public String amount;
    public String pay_status;
    /**
     * A list, so one request can cover several order goods.
     */
    public List<String> order_goods_id;
    public RefunOrder order;

    /**
     * Static nested class, so it can be created without an outer AfterSaleDetailBean instance.
     */
    public static class RefunOrder {
        public String id;
        public String order_no;
        public String accept_name;
        public String full_address;
        public String telphone;
        public String created_at;
    }
}
