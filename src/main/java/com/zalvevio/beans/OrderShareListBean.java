/*
 * Row of a shared-order list: order and goods fields plus a commission amount and a commission
 * message, all kept as strings.
 */
package com.zalvevio.beans;

public class OrderShareListBean {

    public String id;
    public String order_status;
    public String order_sn;
    public String goods_id;
    public String goods_name;
    public String goods_spec;
    public String img;
    public String order_amount;
    public String status_text;
    public String create_time;
    public String commission_amount;
    /**
     * commission_msg : 收益约到账
     */
    public String commission_msg;

}
