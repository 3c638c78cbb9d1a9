package com.zalvevio.beans.purse;

import java.util.List;

/**
 * One page of wallet/logs: the period's label and income, and its records.
 */
public class PurseDetailBean {

    public String add_money;
    public String label;
    public List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public static class ItemsBean {
        public String id;
        public String type_name;
        public String time;
        public String num;
    }
}
