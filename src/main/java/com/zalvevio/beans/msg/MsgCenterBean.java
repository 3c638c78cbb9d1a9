package com.zalvevio.beans.msg;

/**
 * type is text, "1" for system or "2" for order; unread_num is text too.
 */
public class MsgCenterBean {
    /**
     * type : 1 系统消息 2订单消息
     * name : 系统消息
     * ico : string
     * unread_num : string
     * first_title : string
     * first_time : string
     */

    public String type;
    public String name;
    public String ico;
    public String unread_num;
    public String first_title;
    public String first_time;
}
