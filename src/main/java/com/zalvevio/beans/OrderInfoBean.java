/*
 * Payment-page data for one order: recipient, order number, sums and timestamps as strings, the
 * payment methods offered and a jump_order value. The doc comment above payments is a sample of
 * one method entry, with || separating the values a field can take.
 */
package com.zalvevio.beans;

import java.util.List;

public class OrderInfoBean {

    public String accept_name;
    public String address;
    public String create_time;
    public String end_time;
    public String order_sn;
    public String final_sum;
    public String current_time;
    public String timestamp;
    /**
     * payment_id : 1
     * payment_code : balance||alipay_app||wechat_app||cash||bank
     * payment_name : 余额||支付宝（APP支付）||微信支付（APP支付）||货到付款||银联支付(含混合支付)
     * logo : iVBORw0KGgoAAAANSowAAG
     * payment_logo : logo||alipay||wechat||cash||unionpay
     * need_password : 1
     * can_use : 1
     * is_default : 1
     * pay_tips :
     */

    public List<PaymentsBean> payments;
    public String jump_order;

    /**
     * One payment method; need_password, can_use and is_default are string flags whose sample
     * value is "1".
     */
    public static class PaymentsBean {
        public String payment_id;
        public String payment_code;
        public String payment_name;
        public String logo;
        public String payment_logo;
        public String need_password;
        public String can_use;
        public String is_default;
        public String pay_tips;
    }
}
