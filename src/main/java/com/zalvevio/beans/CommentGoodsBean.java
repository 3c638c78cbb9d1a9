/*
 * Serializable record of one ordered goods line, holding its order ids, status, type, prices,
 * spec, image and goods ids, all as strings.
 */
package com.zalvevio.beans;

import java.io.Serializable;

public class CommentGoodsBean implements Serializable {

    public String order_goods_id;
    public String order_no;
    public String order_id;
    public String status;
    public String goods_type;

    public String link;
    public String contents;
    public String discount_price;
    public String goods_spec;
    public String img;
    public String type;
    public String goods_nums;
    public String sell_price;
    /**
     * pics is a single string here, not a list as in CommentBean.
     */
    public String pics;
    public String is_exclusive;
    public String goods_id;
    public String goods_no;
    public String name;
}
