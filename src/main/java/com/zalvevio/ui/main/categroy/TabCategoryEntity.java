/*
 * Top-level category parsed from the category list response; `checked` is client-side selection
 * state, and `children` fills the grid.
 */
package com.zalvevio.ui.main.categroy;

import java.io.Serializable;
import java.util.List;

public class TabCategoryEntity implements Serializable {
    public String id;//id
    public String name;
    public String parent_id;
    public String pic;//图片
    public String content;
    public boolean checked = false;
    public List<TabCategorySubclassEntity> children;
}
