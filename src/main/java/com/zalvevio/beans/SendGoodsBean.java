/*
 * Shipping form data: an id and the list of freight carriers to choose from. Each carrier
 * implements IPickerViewData, so the list can be handed straight to an Android-PickerView picker,
 * which displays each carrier's text. The carrier id stays on the same object, so it is available
 * for the entry picked.
 */
package com.zalvevio.beans;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.List;

public class SendGoodsBean {

    /**
     * id : 30
     * freight : [{"id":1,"text":"京东快递"},{"id":2,"text":"联邦快递"},{"id":3,"text":"中国邮政"},{"id":4,"text":"申通快递"},{"id":5,"text":"圆通快递"},{"id":6,"text":"天天快递"},{"id":7,"text":"顺丰快递"},{"id":8,"text":"韵达快递"},{"id":9,"text":"EMS国内快递"},{"id":10,"text":"优速快递"},{"id":11,"text":"贝海国际"},{"id":12,"text":"百世物流"},{"id":13,"text":"国通快递"},{"id":14,"text":"邦德物流"},{"id":15,"text":"邦泰快递"},{"id":16,"text":"邦送物流"},{"id":17,"text":"中通快递"}]
     */

    public String id;
    public List<FreightBean> freight;

    public class FreightBean implements IPickerViewData {
        public String id;
        public String text;

        /**
         * The picker label is the raw text field, returned as is.
         */
        @Override
        public String getPickerViewText() {
            return text;
        }
    }
}
