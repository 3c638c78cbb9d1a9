/*
 * Row of a commission list: order number, commission amount, remark, status text and code, and the
 * enable time, all strings.
 */
package com.zalvevio.beans;

public class RebackListBean {
    public String order_sn;
    public String commission_price;
    public String remark;

    public String status_text;
    public String status;
    public String enable_time;
}
