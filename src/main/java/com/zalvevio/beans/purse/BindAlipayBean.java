/*
 * Stores one account and name pair in shared preferences as Gson JSON under a single key, so set,
 * get and clear must all use the identical key string, leading space included.
 */
package com.zalvevio.beans.purse;

import com.google.gson.Gson;
import com.zalvevio.helper.SPHelper;

public class BindAlipayBean {

    public String alipay_account;
    public String alipay_name;

    /**
     * Returns true whatever the outcome, even when the conversion inside toJson fails.
     */
    public static boolean setCurrentBindAlipay(BindAlipayBean bindAlipayBean) {
        SPHelper.getInstance().put(" bind_alipay", toJson(bindAlipayBean));
        return true;
    }

    public static BindAlipayBean getCurrentBindAlipay() {
        return BindAlipayBean.fromJson(SPHelper.getInstance().getString(" bind_alipay"));
    }

    public static void clear() {
        SPHelper.getInstance().remove(" bind_alipay");
    }

    /**
     * Returns null when parsing throws, and Gson also yields null for null or empty input, so
     * callers of getCurrentBindAlipay must check for null.
     */
    public static BindAlipayBean fromJson(String json) {
        BindAlipayBean order = null;
        try {
            Gson gson = new Gson();
            order = gson.fromJson(json, BindAlipayBean.class);
        } catch (Exception e) {
            order = null;
        }
        return order;
    }

    public static String toJson(BindAlipayBean order) {
        String json = "";
        try {
            Gson gson = new Gson();
            json = gson.toJson(order);
        } catch (Exception e) {
            json = "";
        }
        return json;
    }
}
