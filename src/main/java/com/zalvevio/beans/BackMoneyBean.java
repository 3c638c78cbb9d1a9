/*
 * Data for a refund request: the order id, notice texts, the order's goods and the reasons the
 * user can select.
 */
package com.zalvevio.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class BackMoneyBean {


    public String order_secret_tips;
    public int order_id;
    public String mustall;
    public String checkbox_notice;
    public List<GoodsListBean> goodsList;
    public List<ReasonBean> reason;

    public class GoodsListBean {

        public String goods_id;
        public String goods_name;
        public String goods_nums;
        public String goods_price;
        public String goods_array;
        public String img;
        public String og_id;
        /**
         * Per-item selection flag, false until something sets it.
         */
        public boolean isChecked;
    }

    /**
     * getPickerViewText lets the picker library show each reason by its text.
     */
    public class ReasonBean implements IPickerViewData {

        public String text;

        @Override
        public String getPickerViewText() {
            return text;
        }
    }
}
