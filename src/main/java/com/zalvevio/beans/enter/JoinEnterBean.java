package com.zalvevio.beans.enter;

import java.io.Serializable;
import java.util.List;

/**
 * Result of shop/join: whether payment is needed or done, and the order to pay with its payment
 * ways.
 */
public class JoinEnterBean implements Serializable {

    public String need_pay;
    public String has_paid;
    public String order_sn;
    public String fee;
    public List<PaymentBean> payments;

    public static class PaymentBean implements Serializable {
        public String id;
        public String name;
        public String logo;
        /**
         * Local only: the way picked in the pay dialog.
         */
        public boolean select;
    }
}
