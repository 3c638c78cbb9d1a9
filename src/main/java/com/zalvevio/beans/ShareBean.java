/*
 * Share content: link, picture, title and description; it is Serializable, so it can be passed
 * between components.
 */
package com.zalvevio.beans;

import java.io.Serializable;

public class ShareBean implements Serializable {

    public String share_link;
    public String share_pic;
    public String share_title;
    public String share_desc;
}
