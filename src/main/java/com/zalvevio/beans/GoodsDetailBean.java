/*
 * Goods detail data extending ShareBean: prices, promotion, stock, attributes, specs, coupons,
 * price tiers, pictures, service contacts and a delivery address. The nested classes are inner
 * (non-static) and Serializable, so each instance keeps a reference to its enclosing object.
 */
package com.zalvevio.beans;

import com.zalvevio.ui.address.CurAddressBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsDetailBean extends ShareBean{


    public String goods_type;
    public String content;

    public String link;
    public String name;
    public String discount_price;
    public String cost_price;
    public String comments;
    public String promotion_type;
    public String promotion_value;
    public String promotion_text;
    public String limit_buy;
    public String id;
    public String goods_no;
    public String is_exclusive;
    public String sale;
    public String sell_price;
    public ArrayList<AttributeBean> attribute;
    public ArrayList<SpecBean> spec;
    public String sub_name;

    public String store_nums;
    public String commission_price;
    public String img;

    /**
     * server_time and down_time are longs, unlike the string fields around them.
     */
    public long server_time;
    public ArrayList<CounponBean> coupon_list;
    public List<PriceConfig> price_config;
    public String qrcode;

    public String coupon_price;

    public SecretConfig secret_config;

    public long down_time;
    public String down_time_at;
    /**
     * Reuses CurAddressBean from the ui.address package.
     */
    public CurAddressBean address;

    public ArrayList<GoodsDetailBean.PicsBean> pics;

    public String service_link;
    public String service_phone;
    public String service_qq;


    /**
     * One price tier: a label and a price with min and max bounds, all as strings.
     */
    public class PriceConfig implements Serializable {
        public String label;
        public String price;
        public String min;
        public String max;
    }

    public class CounponBean implements Serializable {


        public String id;
        public String name;
        public String value;
        public String min_value;
        public String start_time;
        public String end_time;
        public String goods_id;
        public String category_id;
        public String is_has;
        public String limit;

    }

    /**
     * Picture entry with a path and a photo id.
     */
    public class PicsBean implements Serializable{


        public String path;
        public String photo_id;

    }

    public class AttributeBean implements Serializable {

        public String name;
        public String value;
    }

    /**
     * A spec dimension whose value list holds ValueBean entries, each carrying a SpecDataBean
     * nested three levels below GoodsDetailBean.
     */
    public class SpecBean implements Serializable {


        public String name;
        public String type;
        public String id;

        public ArrayList<ValueBean> value;

        public class ValueBean implements Serializable {

            public String tip;
            public String value;

            public SpecDataBean specData;

            /**
             * Repeats name, id, type, value and tip for one spec value.
             */
            public class SpecDataBean  implements Serializable{

                public String name;
                public String id;
                public String type;
                public String value;
                public String tip;

            }
        }
    }

    public class SecretConfig implements Serializable{
        public String label;
    }
}
