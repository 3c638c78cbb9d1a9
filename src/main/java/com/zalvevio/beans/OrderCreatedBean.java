/*
 * Result of creating an order: the new order id and its pay status as an int code.
 */
package com.zalvevio.beans;

public class OrderCreatedBean {
    public String order_id;

    public int pay_status;
}
