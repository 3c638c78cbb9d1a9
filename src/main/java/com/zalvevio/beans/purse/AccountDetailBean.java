package com.zalvevio.beans.purse;

import java.util.List;

/**
 * One wallet record from wallet/loginfo. status: "1" done, "-1" cancelled, "2" processing.
 */
public class AccountDetailBean {

    public String type_name;
    public String num;
    public String status;
    public List<ItemsBean> items;

    public static class ItemsBean {
        public String label;
        public String value;
    }
}
