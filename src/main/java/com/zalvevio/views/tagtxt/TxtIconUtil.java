/*
 * Maps selected type strings to icon resource ids by position: mTypeStrs[i] pairs with
 * mIconsRes[i]. Both tables are empty here, so the one-argument overload returns an empty list.
 */
package com.zalvevio.views.tagtxt;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TxtIconUtil {

    public static final int[] mIconsRes = {
            
    };

    public static final String[] mTypeStrs = {
          
    };

    /**
     * Output follows the order of typeStrs, not of selected, and each type is added at most once
     * because of the break. For example, with typeStrs {"a","b"} and selected ["b","a","b"], the
     * result is [iconRes[0], iconRes[1]]. A null selected list returns an empty list, and iconRes
     * must be at least as long as typeStrs.
     */
    public static List<Integer> getIconResIds(int[] iconRes, String[] typeStrs, List<String> selected) {
        List<Integer> resIds = new ArrayList<>();

        if (selected == null) {
            return resIds;
        }

        for (int i = 0; i < typeStrs.length; i++) {
            String typeStr = typeStrs[i];
            for (String selectType : selected) {
                if (TextUtils.equals(typeStr, selectType)) {
                    resIds.add(iconRes[i]);
                    break;
                }
            }
        }

        return resIds;
    }

    public static List<Integer> getIconResIds(List<String> selected) {
        return getIconResIds(mIconsRes, mTypeStrs, selected);
    }
}
