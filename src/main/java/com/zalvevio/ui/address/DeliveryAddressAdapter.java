/*
 * Binds each CurAddressBean to a list row showing the name, the phone and a joined address line,
 * and hides the settings area in select mode. The default row gets a checked, highlighted radio
 * button and reports its position to the hosting AddressListActivity; other rows get an unchecked
 * one. Clicks on edit, delete and the radio button are forwarded as child clicks.
 */
package com.zalvevio.ui.address;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.MainApp;
import com.zalvevio.R;

/**
 * 地址列表Adapter
 */
public class DeliveryAddressAdapter extends MyRecyclerAdapter<CurAddressBean> {

    private boolean isSelect;

    /**
     * Layout position of the last default row bound; the activity resets it to -1 before new data
     * arrives.
     */
    public int defaultPosition = -1;

    public DeliveryAddressAdapter(int layoutResId, boolean isSelect) {
        super(layoutResId);
        this.isSelect = isSelect;
    }

    @Override
    protected void convert(BaseViewHolder helper, CurAddressBean item) {
        helper.setText(R.id.tv_accept_name, item.accept_name)
                .setText(R.id.tv_address, item.province_name + item.city_name + item.area_name + item.getTownName() + item
                        .address)
                .setText(R.id.tv_telphone, item.telphone)
                .getView(R.id.rl_set_address).setVisibility(isSelect ? View.GONE : View.VISIBLE);

        if (TextUtils.equals(item.is_default, "y")) {
            helper.setChecked(R.id.radio_default_address, true)
                    .setText(R.id.radio_default_address, "默认地址")
                    .setTextColor(R.id.radio_default_address, MainApp.getInstance().getResources().getColor(R.color
                            .color_ff6600));
            // The cast on the next line requires the adapter's context to be an
            // AddressListActivity.
            defaultPosition = helper.getLayoutPosition();
            ((AddressListActivity) mContext).setDefaultPosition(defaultPosition);
        } else {
            helper.setChecked(R.id.radio_default_address, false)
                    .setText(R.id.radio_default_address, "设为默认")
                    .setTextColor(R.id.radio_default_address, MainApp.getInstance().getResources().getColor(R.color
                            .color_333333));
        }

        helper.addOnClickListener(R.id.ll_edit)
                .addOnClickListener(R.id.ll_delete)
                .addOnClickListener(R.id.radio_default_address);
    }
}
