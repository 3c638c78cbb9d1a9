/*
 * Data holder for a goods search result and its filter state: the selected search type, brand,
 * spec and sort values; the brand, attribute, property and sort choices; and the list of matched
 * goods.
 */
package com.zalvevio.ui.search;

import com.zalvevio.beans.TaobaoGoodsBean;

import java.util.List;

public class WareListBean {

    public String search_type;// 搜索条件类型
    public String brand_id;// 品牌id
    public String spec_id;// 规格id
    public String sort_method;// 排序值
    public List<BrandsBean> brands;// 品牌列表
    public List<String> attrs;// 属性列表
    public List<String> properties;// 已设选项列表
    public List<SortMethodsBean> sort_methods;// 排序选项
    public List<TaobaoGoodsBean> goods_items;// 匹配商品列表

    public static class BrandsBean {
        public String id;
        public String name;
    }

    public static class SortMethodsBean {
        public String id;
        public String name;

    }

    public static class SpecsBean {
        public String id;
        public String name;
    }

}
