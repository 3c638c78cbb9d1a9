/*
 * Shipping trace: company name and tracking number plus a list of time-and-content entries.
 */
package com.zalvevio.beans;

import java.util.List;

public class GoodsFlowBean {


    public List<ItemsBean> items;
    public String shipping_company_name;
    public String shipping_num;


    public static class ItemsBean {
        public String time;
        public String content;
    }
}
