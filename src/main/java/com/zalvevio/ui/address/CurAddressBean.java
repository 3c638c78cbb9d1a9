/*
 * Holds one address record from the address endpoints, with region ids next to their display names
 * and is_default compared against "y". It is Serializable, and its public fields are read and
 * written directly by the screens and the adapter.
 */
package com.zalvevio.ui.address;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * 用户地址
 */
public class CurAddressBean implements Serializable {
    public String city_name;
    public String city;
    public String id;
    public String province_name;
    public String area;
    public String address;
    public String zip;
    public String telphone;
    public String accept_name;
    public String is_default;
    public String area_name;
    public String province;
    public String town;
    public String town_name = "";

    /**
     * Returns "" rather than null for a missing town name, so it can be concatenated straight into
     * address labels.
     */
    public String getTownName() {
        if (!TextUtils.isEmpty(town_name))
            return town_name;
        else
            return "";
    }

    @Override
    public String toString() {
        return "AddressEntity{" +
                "city_name='" + city_name + '\'' +
                ", city='" + city + '\'' +
                ", id=" + id +
                ", province_name='" + province_name + '\'' +
                ", area='" + area + '\'' +
                ", address='" + address + '\'' +
                ", area_name='" + area_name + '\'' +
                ", province='" + province + '\'' +
                '}';
    }
}
