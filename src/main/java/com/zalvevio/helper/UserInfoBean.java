/*
 * Caches the current user's profile as JSON under key user_info and announces changes over
 * EventBus. setCurrentUserInfo saves the bean and posts a DefaultEvent tagged refresh_user_info on
 * every call. It also posts one tagged user_change when UserinfoHelper.compareUserLevel finds that
 * the group or login state differs from the last bean seen. That last bean lives in mLastUser,
 * which is loaded from storage when the class initialises, so the first comparison is against the
 * previously saved profile.
 */
package com.zalvevio.helper;

import com.google.gson.Gson;
import com.zalvevio.beans.AdBean;
import com.zalvevio.beans.ShareBean;
import com.zalvevio.helper.observer.event.DefaultEvent;

import java.util.ArrayList;

import org.simple.eventbus.EventBus;

public class UserInfoBean extends ShareBean {

    public String user_id;
    public String phone;
    public String realname;
    public String head_ico;
    public String alipay_account;
    public String alipay_relname;
    public String share_order_num;
    public String share_money;
    public String self_order_num;
    public String group_name;
    public String suning_order_num;
    public String taobao_order_num;
    public AdBean ads;
    public String group_id;
    public String show_commission;
    public String fans_total;  //粉丝数
    public String share_qrcode;
    public String share_code;
    public String taobao_bind;
    public String taobao_account;
    public String taobao_nickname;
    public String sex;
    public String age;
    public String  job;
    public int parent_id;

    /**
     * Option lists; each entry pairs an id with a name.
     */
    public ArrayList<SimpleBean> sex_arr;
    public ArrayList<SimpleBean> job_arr;
    public ArrayList<SimpleBean> age_arr;

    public static class SimpleBean{
        public String id;
        public String name;
    }

    /**
     * Read once at class initialisation from the stored JSON. It is null if nothing is stored or
     * the JSON fails to parse.
     */
    private static UserInfoBean mLastUser = getCurrentUserInfo();

    public static boolean setCurrentUserInfo(UserInfoBean bean) {
        // A null bean serialises to the JSON literal null, which getCurrentUserInfo parses back to
        // null.
        SPHelper.getInstance().put("user_info", toJson(bean));
        DefaultEvent event = new DefaultEvent();
        // For a null bean, currentUser is left unset, so listeners receive an event without a
        // user.
        if (bean != null) {
            event.currentUser = bean;
        }
        EventBus.getDefault().post(event, "refresh_user_info");

        // Compared before mLastUser is replaced. For example, a group_id change from 1 to 2, or a
        // switch between null and a user, posts user_change. Both tags receive the same event
        // object.
        if (UserinfoHelper.compareUserLevel(mLastUser, bean)) {
            EventBus.getDefault().post(event, "user_change");
        }
        mLastUser = bean;
        return true;
    }

    public static UserInfoBean getCurrentUserInfo() {
        String json = SPHelper.getInstance().getString("user_info");
        return fromJson(json);
    }

    public static void clear(){
        // The null update goes first so listeners are notified; then the key written by that call
        // is removed.
        setCurrentUserInfo(null);
        SPHelper.getInstance().remove("user_info");
    }
    public static UserInfoBean fromJson(String json){
        // Starts at null, so empty input or a parse failure gives null, unlike SessionBean, which
        // returns an empty bean.
        UserInfoBean data = null;
        try{
            data = new Gson().fromJson(json, UserInfoBean.class);
        }catch (Exception e){
        }
        return  data;
    }
    public static String toJson(UserInfoBean data){
        String json = "";
        try{
            json = new Gson().toJson(data);
        }catch (Exception e){
        }
        return json;
    }
}
