/*
 * Holds store details (region codes with names, contact, business, address and image arrays) plus
 * a helper that treats a null image array as empty.
 */
package com.zalvevio.beans.store;

import java.util.List;

public class StoreInfoBean {

    /**
     * province : 1
     * city : 1
     * area : 1
     * business : 手机、数码
     * address : 测试
     */

    public String province;
    public String city;
    public String area;
    public String telphone;
    public String shop_name;
    public String business;
    public String address;
    public String[] head_img;
    public String[] paper_img;
    public String[] shop_img;

    public String province_name;
    public String city_name;
    public String area_name;

    public String town;
    public String town_name;
    public String[] shop_pic;
    public String true_name;
    public List<String> feedback_category;

    /**
     * Returns the same array when present, not a copy, and turns null into a zero-length array so
     * loops need no null check.
     */
    public static String[] getImgUrlArray(String[] array) {
        if (array == null) return new String[0];
        return array;
    }

}
