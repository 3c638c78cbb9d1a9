/*
 * One row of the home list. getItemType returns the type passed to the constructor, and the
 * adapter library uses it through MultiItemEntity to choose a layout for the row.
 */
package com.zalvevio.beans;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeItemBean implements MultiItemEntity, Serializable {

    private int mType = 0;
    /**
     * Row types run from 1 to 8; the only constructor replaces mType's default of 0 with its
     * argument.
     */
    public static final int home_category = 1;
    public static final int home_horizontal_pics = 2;
    public static final int home_pics_1and2 = 3;
    public static final int home_1and3 = 4;
    public static final int home_goods_list = 5;
    public static final int home_pics_4 = 6;
    public static final int home_single_img = 7;
    public static final int home_toutiao = 8;

    public HomeItemBean(int itemType) {
        this.mType = itemType;
    }

    /**
     * The content fields are public and not tied to a row type, so they can be set directly or
     * through the four setters below, which only assign.
     */
    public HomeCatBean cateBean;
    public ArrayList<IndexDataBean.BannerBean> indexMenu;
    public ArrayList<IndexDataBean.BannerBean> samllAds;
    public ArrayList<IndexDataBean.BannerBean> bigAds;

    public ArrayList<IndexDataBean.BannerBean> newsTest;
    public ArrayList<IndexDataBean.ArticleBean> articles;
    public IndexDataBean.BannerBean capsule_ads;

    public void setIndexMenu(ArrayList<IndexDataBean.BannerBean> indexMenu) {
        this.indexMenu = indexMenu;
    }

    public void setSamllAds(ArrayList<IndexDataBean.BannerBean> samllAds) {
        this.samllAds = samllAds;
    }

    public void setBigAds(ArrayList<IndexDataBean.BannerBean> bigAds) {
        this.bigAds = bigAds;
    }

    public void setCategory(HomeCatBean cateBean) {
        this.cateBean = cateBean;
    }

    @Override
    public int getItemType() {
        return mType;
    }
}
