/*
 * Holds one message's title, time, content, category, click and share fields, all kept as strings.
 */
package com.zalvevio.beans.msg;

public class MsgDetailBean {
    /**
     * title : string
     * created_at : string
     * content : string
     */

    public String title;
    public String created_at;
    public String content;
    public String category;
    public String id;
    public String click;
    public String category_name;
    public String share_img;
    public String share_tilte;
    public String share_desc;
    public String share_link;
}
