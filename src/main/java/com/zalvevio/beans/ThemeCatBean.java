/*
 * Themed category: name, link, thumb, a show_style string and the goods listed under it.
 */
package com.zalvevio.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class ThemeCatBean implements Serializable {
    public String name;
    public String link;
    public String thumb;
    public String show_style;
    public ArrayList<TaobaoGoodsBean> goods_items;
}
