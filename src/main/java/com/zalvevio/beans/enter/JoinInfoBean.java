/*
 * Holds a list of PaymentBean entries under the groups key, each describing one purchasable tier
 * by name, fee, images and join flags, filled from JSON by field name.
 */
package com.zalvevio.beans.enter;

import java.io.Serializable;
import java.util.List;

public class JoinInfoBean {

    public List<PaymentBean> groups;

    public class PaymentBean implements Serializable {
        /**
         * id : 1
         * name : SVIP
         * status : 1
         * tips : lalal
         * remark : 一次性付款
         * fee : 198.00
         * button_status : 1
         * can_join : 1
         */

        public String id;
        public String name;
        public String tips;
        public String remark;
        public String fee;
        public String background;//层级大图背景
        public String full_background;//层级小图背景
        /**
         * Unlike the string fields beside it, this is an int, so the JSON value must be numeric.
         */
        public int button_status;
        public String button_img;
        public String can_join;
        public String logo;
    }
}
