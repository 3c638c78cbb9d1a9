package com.zalvevio.beans.ware;

/**
 * Share title, description, picture and link, all held as strings.
 */
public class SharePayBean {
    /**
     * share_title : 分享标题
     * share_desc : 分享描述
     * share_pic : 分享图片
     * share_link : 分享链接
     */

    public String share_title;
    public String share_desc;
    public String share_pic;
    public String share_link;
}
