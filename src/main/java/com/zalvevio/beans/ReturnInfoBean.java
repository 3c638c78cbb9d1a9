/*
 * Data for a return or refund form: a notice, the reasons and refund types to choose from, the
 * goods that can be returned, and the order id. ReasonBean implements IPickerViewData, so the
 * reason list can be shown directly in an Android-PickerView picker, which displays
 * getPickerViewText. RefundTypeBean and GoodsListBean carry boolean checked flags next to their
 * values.
 */
package com.zalvevio.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class ReturnInfoBean {

    public String notice;
    public List<ReasonBean> reason;
    public List<RefundTypeBean> refund_type;
    public List<GoodsListBean> goodsList;
    public String checkbox_notice;
    /**
     * mustall is typed Object, so its value type is left open.
     */
    public Object mustall;
    public int order_id;

    public class ReasonBean implements IPickerViewData {
        public String text;

        @Override
        public String getPickerViewText() {
            return text;
        }
    }

    public class RefundTypeBean {
        public String value;
        public String name;
        public boolean ischecked;
    }

    /**
     * Unlike the other nested types, GoodsListBean is static, so it can be created without a
     * ReturnInfoBean instance.
     */
    public static class GoodsListBean {
        public String og_id;
        public String goods_id;
        public String goods_name;
        public String img;
        public String goods_price;
        public String goods_nums;

        public String goods_array;
        public boolean isChecked;
    }
}
