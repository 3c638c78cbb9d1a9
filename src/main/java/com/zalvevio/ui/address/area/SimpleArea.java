/*
 * Holds one area node: a display name, id, parent and level, optional preloaded children, and a
 * checked flag the picker list uses for its highlight.
 */
package com.zalvevio.ui.address.area;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.io.Serializable;
import java.util.List;

public class SimpleArea implements Serializable, IPickerViewData {
    public boolean checked = false;

    public String area_name;
    public String area_id;
    public int parentId;
    public List<SimpleArea> child;
    public int level;

    @Override
    public String getPickerViewText() {
        return area_name;
    }
}
