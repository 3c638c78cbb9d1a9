/*
 * Cart list data: total count and sum strings, plus one ItemsBean per cart line with price, stock,
 * spec, status and id fields.
 */
package com.zalvevio.beans;

import java.util.List;

public class CarListBean {


    public String count;
    public String sum;
    public List<ItemsBean> items;

    public static class ItemsBean {

        public String sum;
        public String name;
        public String img;
        public String store_nums;
        public String status;
        public String id;
        /**
         * Unlike the other numeric fields here, count is an int, so arithmetic on it needs no
         * parsing.
         */
        public int count;
        public String discount_price;
        public String spec;
        public String sell_price;
        public String goods_type;
        public String goods_id;
        public String product_id;
        public String reduce;

    }
}
