/*
 * Result of a spec query: product id, num, sell and discount prices, store_nums and enable_point,
 * all kept as strings such as "97.00".
 */
package com.zalvevio.beans;

public class SpecQueryBean {


    /**
     * product_id : 34
     * num : 10
     * sell_price : 97.00
     * discount_price : 0.00
     * store_nums : 6
     * enable_point : 59
     */

    public String product_id;
    public String num;
    public String sell_price;
    public String discount_price;
    public String store_nums;
    public String enable_point;
}
