package com.zalvevio.beans;

import com.google.gson.annotations.SerializedName;

/**
 * Result of order/payorder and shop/pay. jump_order "y" means paid already (balance); otherwise
 * app_wechat or app_alipay carries what the pay SDK needs.
 */
public class PayOrderBean {

    public String jump_order;
    public AppWechatBean app_wechat;
    public String app_alipay;

    public static class AppWechatBean {
        public String appid;
        public String partnerid;
        public String prepayid;
        @SerializedName("package")
        public String packageX;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}
