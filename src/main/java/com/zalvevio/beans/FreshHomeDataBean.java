/*
 * Home page data: the merchant, the manager, the slide list and the category list. Every nested
 * class is Serializable, so the whole tree can be serialized together.
 */
package com.zalvevio.beans;

import java.io.Serializable;
import java.util.List;

public class FreshHomeDataBean implements Serializable {


    public MerchantBean merchant;
    public ManagerBean manager;
    public List<SlidesBean> slides;
    public List<CategoriesBean> categories;

    /**
     * Merchant details. Coordinates are doubles, type and join_type are ints with their display
     * texts alongside, and distance is an int with format_distance as its ready-made text.
     */
    public static class MerchantBean implements Serializable {

        public String id;
        public String name;
        public String abbr;
        public String province;
        public String city;
        public String district;
        public String contact_tel;
        public String contact_name;
        public String logo;
        public String address;
        public String business_start;
        public String business_end;
        public double longitude;
        public double latitude;
        public String join_type_text;
        public String type_text;
        public String district_text;
        public int type;
        public int join_type;
        public int distance;
        public String format_distance;
    }

    /**
     * Has the same contact, address, hours, coordinate and distance fields as MerchantBean, but no
     * abbreviation, type or district text.
     */
    public static class ManagerBean implements Serializable {

        public int id;
        public String name;
        public String logo;
        public String province;
        public String city;
        public String district;
        public String contact_tel;
        public String contact_name;
        public String address;
        public String business_start;
        public String business_end;
        public double longitude;
        public double latitude;
        public int distance;
        public String format_distance;
    }

    public static class SlidesBean implements Serializable {

        public int position_id;
        public String created_at;
        /**
         * Typed Object, so the JSON value is not bound to any fixed type.
         */
        public Object updated_at;
        public int id;
        public String title;
        public String thumb;
        public String jump_type;
        public String jump_value;
        public String jump_type_text;
        public int order;
        public String platform;
    }

    /**
     * Category entry with image, id and title.
     */
    public static class CategoriesBean implements Serializable {

        public String img;
        public String id;
        public String title;
    }
}
