/*
 * Holds one message list row, with is_read and can_jump kept as text such as 0, so callers compare
 * strings.
 */
package com.zalvevio.beans.msg;

public class MsgListBean {


    /**
     * id : 1
     * title : **系统升级，欢迎使用
     * created_at : 2019-10-24
     * is_read : 0
     * can_jump : 1
     */

    public String id;
    public String title;
    public String desc;
    public String img;
    public String created_at;
    public String is_read;
    public String link;
    public String can_jump;
}
