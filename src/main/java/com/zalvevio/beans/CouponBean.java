/*
 * One coupon: id, image, link, value and minimum value, start and end times, count, status and
 * name, all as strings.
 */
package com.zalvevio.beans;

public class CouponBean {


    public String id;
    public String img;
    public String link;
    public String value;
    public String min_value;
    public String start_time;
    public String end_time;
    public String num;
    public String status;
    public String name;
}
