/*
 * Pairs an int res with a title, both set by the constructor.
 */
package com.zalvevio.beans.popup;

public class ShareMenuBean {

    public int res;
    public String title;


    public ShareMenuBean(int res, String title) {
        this.res = res;
        this.title = title;
    }

}
