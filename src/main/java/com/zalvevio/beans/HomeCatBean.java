/*
 * Serializable home section: name, search keywords, link, style and thumbnail, a scroll flag, a
 * goods list and sub-menu entries.
 */
package com.zalvevio.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeCatBean implements Serializable{


    public String name;
    public String search_keywords;
    public String link;
    public String show_style;
    public String thumb;
    public boolean scroll;
    public ArrayList<TaobaoGoodsBean> goods_items;
    public List<MainMenuEntity> sub_menu;
}
