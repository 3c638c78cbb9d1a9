/*
 * One row for a multi-type list: the constructor fixes the row type, and getItemType reports it,
 * so a multi-item adapter from com.chad.library can pick a layout per row. Each setter fills one
 * payload field: coupons, a single goods item or a category. None of the setters checks or changes
 * mType.
 */
package com.zalvevio.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class ThematicItemBean implements MultiItemEntity, Serializable {
    /**
     * Type codes returned by getItemType; guess_you_like is -1, and the others run from 1 to 4.
     */
    public static final int guess_you_like = -1;
    public static final int horizontal_coupons = 1;//优惠券
    public static final int goods_list = 2;//商品列表
    public static final int cat_type1 = 3;//分类1
    public static final int cat_type2 = 4;//分类2

    private int mType;
    public ArrayList<ThematicDataBean.CouponBean> coupon_list;
    public TaobaoGoodsBean goods_items;
    public ThemeCatBean cateBean;
    /**
     * isend starts false, and no method here changes it.
     */
    public boolean isend = false;
    public ThematicItemBean(int type) {
        mType = type;
    }

    public void setCoupons(ArrayList<ThematicDataBean.CouponBean> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public void setGoodsBean(TaobaoGoodsBean goods_items) {
        this.goods_items = goods_items;
    }

    public void setCategory(ThemeCatBean cateBean){
        this.cateBean = cateBean;
    }

    @Override
    public int getItemType() {
        return mType;
    }
}
