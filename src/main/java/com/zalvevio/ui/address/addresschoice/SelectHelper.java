/*
 * Converts province, city and district ids into wheel positions {province, city, district} within
 * the nested province list, for use as starting indexes.
 */
package com.zalvevio.ui.address.addresschoice;

import android.text.TextUtils;

import com.galvero.baseproject.beans.CityModelBean;
import com.galvero.baseproject.beans.DistrictModelBean;
import com.galvero.baseproject.beans.ProvinceModelBean;

import java.util.ArrayList;

public class SelectHelper {
    /**
     * @param pro  省id
     * @param city 市id
     * @param a    区id
     */
    public static int[] selectp(ArrayList<ProvinceModelBean> provinces, String pro, String city, String a) {
        // Every slot defaults to 0, so any level whose id is not found points at the first entry.
        int[] location = new int[3];

        // Without both a province id and a city id, the result is {0, 0, 0}. The district id may
        // be missing, which leaves slot 2 at 0.
        if (TextUtils.isEmpty(pro) || TextUtils.isEmpty(city)) {
            return location;
        }
        for (int p = 0; p < provinces.size(); p++) {

            // Only the first province with a matching id is searched; its cities are scanned, and
            // then the first matching city's districts. For example, a province at 2 and a city at
            // 5 with an unknown district id give {2, 5, 0}.
            if (TextUtils.equals(provinces.get(p).getArea_id(), pro)) {
                location[0] = p;
            } else {
                continue;
            }
            for (int c = 0; provinces.get(p).getChild() != null && c < provinces.get(p).getChild().size(); c++) {
                if (TextUtils.equals(provinces.get(p).getChild().get(c).getArea_id(), city)) {
                    location[1] = c;

                } else {
                    continue;
                }
                for (int ca = 0; provinces.get(p).getChild().get(c).getChild() != null && ca < provinces.get(p).getChild().get(c).getChild().size(); ca++) {
                    if (TextUtils.equals(provinces.get(p).getChild().get(c).getChild().get(ca).getArea_id(), a)) {
                        location[2] = ca;
                        break;
                    }
                }
                break;
            }
            break;
        }

        return location;
    }
}
