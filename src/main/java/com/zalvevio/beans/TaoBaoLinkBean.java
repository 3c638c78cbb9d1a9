/*
 * Link result for a goods item: links, basic goods data, share text, a coupon flag and tpwd.
 * isTbToken tells apart the case where no link was supplied.
 */
package com.zalvevio.beans;

import android.text.TextUtils;

import java.io.Serializable;

public class TaoBaoLinkBean implements Serializable {

    public String link;


    public String mini_tblink;
    public String id;
    public String name;
    public String price;
    public String share_link;
    public String share_desc;
    public String is_coupon;
    public String tpwd;



    /**
     * True when link is null or empty, as tested by TextUtils.isEmpty.
     */
    public boolean isTbToken(){
        return TextUtils.isEmpty(link);
    }
}
