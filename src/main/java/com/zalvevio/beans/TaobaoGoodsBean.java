/*
 * Goods card data: id, flags, image, name, several price fields, stock, share text, coupon and
 * promotion values, links and tpwd, all kept as strings. It is Serializable and serves as the
 * goods type in ThematicDataBean, ThemeCatBean and ThematicItemBean, so a change here reaches all
 * three.
 */
package com.zalvevio.beans;

import java.io.Serializable;

public class TaobaoGoodsBean implements Serializable{

    public String id;
    public String is_exclusive;
    public String is_promotion;
    public String img;
    public String name;
    public String cost_price;
    public String discount_price;
    public String commission_price;
    public String store_nums;
    public String share_desc;
    public String coupon_price;
    public String link;
    public String mini_tblink;
    public String promotion_value;
    public String promotion_type;
    public String goods_type;
    public String goods_no;
    public String tpwd;
    public String sell_price;
}
