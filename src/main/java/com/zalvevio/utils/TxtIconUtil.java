/*
 * Maps label codes "1" to "4" to the resource ids index0 to index3, keeping the order of the input
 * labels.
 */
package com.zalvevio.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文本标识  --- 资源
 */
public class TxtIconUtil {
    // 根据实际情况  组装所需资源
    private static final int index0 = 0;
    private static final int index1 = 0;
    private static final int index2 = 0;
    private static final int index3 = 0;

    /**
     * 资源Ids
     */
    public static List<Integer> getIconResIds(List<String> txtLabels) {
        // Null or empty input gives an empty list, never null. Labels other than "1" to "4" are
        // skipped, so ["1", "x", "3"] gives two ids.
        List<Integer> resIds = new ArrayList<>();
        if (txtLabels == null || txtLabels.size() <= 0) {
            return resIds;
        }
        for (int i = 0; i < txtLabels.size(); i++) {
            String txt = txtLabels.get(i);
            if (TextUtils.equals(txt, "1")) {
                resIds.add(index0);
            } else if (TextUtils.equals(txt, "2")) {
                resIds.add(index1);
            } else if (TextUtils.equals(txt, "3")) {
                resIds.add(index2);
            } else if (TextUtils.equals(txt, "4")) {
                resIds.add(index3);
            }
        }
        return resIds;
    }

}
