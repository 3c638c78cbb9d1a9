/*
 * Subcategory parsed from the category response; `name` and `pic` are shown in the grid, and
 * `link` is opened on tap.
 */
package com.zalvevio.ui.main.categroy;

import java.io.Serializable;

public class TabCategorySubclassEntity implements Serializable {
    public String id;//id
    public String parent_id;
    public String name;
    public String pic;//图片
    public String order;
    public int logoResId = -1;
    public String content;
    public String link;//链接地址
}
