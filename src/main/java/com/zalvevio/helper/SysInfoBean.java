/*
 * Caches system settings as JSON under key sys_info in the SPHelper store. setSysBean serialises
 * the bean and saves it. getSysBean reads the string back, defaulting to empty, and parses it.
 * Gson exceptions are swallowed in both directions, so neither call throws on bad data.
 */
package com.zalvevio.helper;

import com.google.gson.Gson;

import java.util.List;

// 系统设置
public class SysInfoBean {

    public String service_link;
    public String register_protocol;
    public String offline_bank_name;
    public String offline_bank_account;
    public String offline_company;
    public String offline_period;
    public String offline_remark;
    public String service_phone;
    public String service_protocol_url;
    public String privacy_policy_url;
    public String privacy_policy_msg;
    public String is_support;
    public String upgrade_img;
    public String watermark;
    public String android_apk_url;
    public String android_version;
    public String android_version_desc;
    public String ios_version;
    public String ios_version_desc;
    public List<String> business_type;
    public List<String> feedback_category;
    public static void setSysBean(SysInfoBean bean) {
        SPHelper.getInstance().put("sys_info", toJson(bean));
    }

    public static SysInfoBean getSysBean() {
        // When nothing is stored, Gson parses the empty default to null, so callers must handle a
        // null result.
        SysInfoBean bean = fromJson(SPHelper.getInstance().getString("sys_info", ""));
        if (bean == null) {
            return null;
        }
        return bean;
    }

    private static String toJson(SysInfoBean bean) {
        // If serialisation fails, the empty string is stored, and getSysBean later reads it back
        // as null.
        String json = "";
        try {
            json = new Gson().toJson(bean);
        } catch (Exception e) {
        }
        return json;
    }

    private static SysInfoBean fromJson(String json) {
        // A parse exception leaves this empty bean as the result. Malformed stored JSON therefore
        // yields a bean with every field null, rather than null itself.
        SysInfoBean bean = new SysInfoBean();
        try {
            bean = new Gson().fromJson(json, SysInfoBean.class);
        } catch (Exception e) {
        }
        return bean;
    }
}
