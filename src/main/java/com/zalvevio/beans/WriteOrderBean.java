/*
 * Checkout data for writing an order: the address, delivery options, invoice choices, delivery
 * times, items, coupons, sums, integral info and secret coupons. The nested types are non-static
 * inner classes whose fields are strings, except the int integral. The one behavior,
 * findSecretCoupons, builds the option list for secret coupons with a fixed no-coupon entry first.
 * A selected index i above zero therefore maps to secret_coupons index i minus one.
 */
package com.zalvevio.beans;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class WriteOrderBean {


    /**
     * accept_time : ["2019-08-05 00:00:00","2019-08-06 00:00:00"]
     * tax_type : ["不开发票","开发票"]
     * tax_title : ["个人","单位"]
     * delivery : [{"delivery_id":1,"name":"快递0","description":"默认快递","price":0,"default":1}]
     */

    public AddressInfoBean addressInfo;

    /**
     * Address chosen for the order; is_default is a string flag, and both telphone and mobile are
     * kept.
     */
    public class AddressInfoBean {

        public String id;
        public String accept_name;
        public String telphone;
        public String address;
        public String is_default;
        public String mobile;
    }

    public List<DeliveryBean> delivery;
    public List<String> tax_type;
    public List<String> tax_title;
    public List<String> accept_time;
    public String discount;

    /**
     * One delivery option; the sample shows numeric ids and prices, which are held here as
     * strings.
     */
    public class DeliveryBean {
        /**
         * delivery_id : 1
         * name : 快递0
         * description : 默认快递
         * price : 0
         * default : 1
         */

        public String delivery_id;
        public String description;
        public String price;
        /**
         * Maps the key "default", a Java keyword that cannot be a field name, onto is_default; the
         * blank line below does not detach the annotation from the field.
         */
        @SerializedName("default")

        public String is_default;

    }

    public List<ItemsBean> items;
    public List<CounponBean> coupon;

    public class ItemsBean {
        /**
         * id : 21313
         * name : 测试塑料保鲜膜保鲜袋食品袋冰箱专用商用点断式密封袋社会我女人文化程度u我啥
         * count : 2
         * discount_price : 97.00
         * sell_price : 97.00
         * coupon_price : 7.20
         * sum : 188.00
         * commission_price : 3.34
         * store_nums : 6
         * spec : 规格
         * product_id : 0
         * goods_id : 21313
         * goods_no : 46号链接
         * status : 1
         * promotion_type : 1
         * reduce : 12.80
         * cost_price : -1
         * goods_type : 3
         * vip_price : 71.00
         */

        public String id;
        public String name;
        public String img;
        public String count;
        public String discount_price;
        public String sell_price;
        public String coupon_price;
        public String sum;
        public String commission_price;
        public String store_nums;
        public String spec;
        public String product_id;
        public String goods_id;
        public String goods_no;
        public String status;
        public String promotion_type;
        public String reduce;
        public String cost_price;
        public String link;
        public String goods_type;
        public String vip_price;
    }

    /**
     * Regular coupon; value and min_value are strings, for example value 4 with min_value 20 in
     * the sample.
     */
    public class CounponBean {
        /**
         * id : 2
         * code_id : 2
         * value : 4
         * min_value : 20
         * category : MALL
         * name : 晨曦满200减4
         * pcate_id : 12
         * pcate_name : 美妆、洗护、成人 > 面部护肤 > 防晒隔离
         * start_time : 2016-04-28 12:00:00
         * end_time : 2020-06-30 23:59:59
         * goods_id : 99999999
         * limit : 2
         */

        public String id;
        public String code_id;
        public String value;
        public String min_value;
        public String category;
        public String name;
        public String pcate_id;
        public String pcate_name;
        public String start_time;
        public String end_time;
        public String goods_id;
        public String limit;
    }

    public String weight;
    public String proPeduce;
    public String sum;
    public String shipping_fee;
    public String final_sum;
    public String count;
    public IntegralInfo integral_info;

    /**
     * integral is the only int field in this class; in the sample it is 300, the same amount the
     * remark says can be used this time.
     */
    public class IntegralInfo {
        /**
         * remark : 总积分400，本次可使用300积分
         * integral : 300
         */

        public String remark;
        public int integral;
    }

    public List<SecretCoupons> secret_coupons;

    /**
     * A secret coupon; commission_fee is not among the sample keys.
     */
    public class SecretCoupons{
        /**
         * text : 大额福利券满100可用
         * id : 2
         */

        public String commission_fee;
        public String text;
        public String id;
    }
    /**
     * Builds a new list on every call, so a caller's changes do not affect later calls.
     */
    public ArrayList<String> findSecretCoupons() {
        ArrayList<String> coupons = new ArrayList<>();
        // Index 0 is always this fixed no-coupon label, so the result is never empty.
        coupons.add("不使用福利劵");
        // A null secret_coupons yields just that one entry. With two coupons, the list has three
        // entries, and index 2 means secret_coupons.get(1).
        if (secret_coupons != null) {
            for (SecretCoupons sc : secret_coupons) {
                // No entry is filtered, so a coupon with null text adds null to the list.
                coupons.add(sc.text);
            }
        }
        return coupons;
    }
}
