/*
 * Lookup helpers that scan a list of simple user beans in order, matching on id or name and
 * returning the first hit. A null key or list never throws; it yields an empty list, null, an
 * empty string or position 0 instead.
 */
package com.zalvevio.http;

import com.zalvevio.helper.UserInfoBean;

import java.util.ArrayList;
import java.util.List;

//用户信息列表查询用到的工具方法
public class UserInfoUtils {
    /**
     * Names come out in the same order as the beans, so an index in the result matches the bean's
     * position.
     */
    public static List<String> getStrArray(List<UserInfoBean.SimpleBean> beans) {
        List<String> strings = new ArrayList<>();
        if (beans == null) {
            return strings;
        }

        for (UserInfoBean.SimpleBean bean : beans) {
            strings.add(bean.name);
        }
        return strings;
    }


    /**
     * Gives the first bean whose id equals uid, or null when none matches.
     */
    public static UserInfoBean.SimpleBean getBeanById(String uid, List<UserInfoBean.SimpleBean> beans) {
        if (uid == null || beans == null) {
            return null;
        }
        for (UserInfoBean.SimpleBean fBean : beans) {
            if (uid.equals(fBean.id)) {
                return fBean;
            }
        }
        return null;
    }

    public static String getNameById(String id, List<UserInfoBean.SimpleBean> beans) {
        if (id == null || beans == null) {
            return "";
        }
        for (UserInfoBean.SimpleBean fBean : beans) {
            if (id.equals(fBean.id)) {
                return fBean.name;
            }
        }
        return "";
    }


    /**
     * With duplicate names, the id of the earliest bean wins.
     */
    public static String getIdByName(String name, List<UserInfoBean.SimpleBean> beans) {
        if (name == null || beans == null) {
            return "";
        }
        for (UserInfoBean.SimpleBean fBean : beans) {
            if (name.equals(fBean.name)) {
                return fBean.id;
            }
        }
        return "";
    }

    /**
     * A miss also returns 0, so an absent id looks like a match on the first bean.
     */
    public static int getPositionById(String id, List<UserInfoBean.SimpleBean> beans) {
        if (id == null || beans == null) {
            return 0;
        }
        for (int i = 0;i<beans.size();i++){
            if (id.equals(beans.get(i).id)){
                return i;
            }
        }
        return 0;
    }

    /**
     * As with ids, a missing name maps to position 0.
     */
    public static int getPositionByName(String name, List<UserInfoBean.SimpleBean> beans) {
        if (name == null || beans == null) {
            return 0;
        }
        for (int i = 0;i<beans.size();i++){
            if (name.equals(beans.get(i).name)){
                return i;
            }
        }
        return 0;
    }

}
