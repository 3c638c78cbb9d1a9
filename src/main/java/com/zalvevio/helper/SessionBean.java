/*
 * Stores the logged-in session as JSON under key current_user in the SPHelper store and answers
 * whether it is still valid. setCurrentUser accepts a session only when user_id is positive; it
 * stamps the login time in milliseconds, saves the session and flags the shared LoginSubscriber as
 * logged in. loginOut removes the entry, clears the stored user info and flags logout.
 * getCurrentUser reloads from storage on each call and drops sessions older than expires_in
 * seconds, and isUserLogin builds on it.
 */
package com.zalvevio.helper;

import com.google.gson.Gson;
import com.zalvevio.helper.observer.LoginSubscriber;

public class SessionBean {
    /**
     * One subscriber shared by all callers. Every login and logout here updates it.
     */
    private static LoginSubscriber mSubscriber = new LoginSubscriber();

    public static LoginSubscriber getSubscriberInstance() {
        return mSubscriber;
    }

    public static boolean isUserLogin() {
        SessionBean bean = getCurrentUser();
        return bean != null;
    }

    public int user_id;
    // 返回令牌
    public String access_token;

    // 生成时间
    public int created;
    // 有效期
    public int expires_in;

    public String openid;
    public String phone;
    public String can_login;
    public String mobile;
    public String user_name;
    public String is_admin;
    public String head_ico;
    public String chat_id;
    public String chat_pwd;

    // 本地保存时写入的登录时间（毫秒）
    public Long login;

    /**
     * On a parse failure, fromJson returns an empty bean whose user_id is 0. The check below then
     * rejects it and nothing is saved.
     */
    public static boolean setCurrentUser(String json){
        SessionBean user = fromJson(json);
        if(user!=null && user.user_id>0) {
            // The login stamp is overwritten here, so the stored time is when this device saved
            // the session, not any time in the server response.
            user.login = System.currentTimeMillis();
            SPHelper.getInstance().put("current_user", SessionBean.toJson(user));
            mSubscriber.setLogin(true);
            return true;
        }else{
            return false;
        }
    }
    public static boolean setCurrentUser(SessionBean user){
        if(user!=null && user.user_id>0) {
            user.login = System.currentTimeMillis();
            SPHelper.getInstance().put("current_user", SessionBean.toJson(user));
            mSubscriber.setLogin(true);
            return true;
        }else{
            return false;
        }
    }

    public static SessionBean getCurrentUser(){
        SessionBean bean = fromJson(SPHelper.getInstance().getString("current_user"));
        if(bean!=null && bean.user_id>0){
            // Elapsed seconds since the stored login stamp are compared with expires_in. For
            // example, with login at 1,000,000 ms and expires_in 7200, now = 8,200,000 gives 7200
            // s, which is still valid. At 8,201,000 it gives 7201 s, which is expired.
            if((System.currentTimeMillis()-bean.login)/1000 > bean.expires_in){
                return null;
            }
        }else{
            return null;
        }
        return bean;
    }

    public static void loginOut(){
        SPHelper.getInstance().remove("current_user");
        // Runs setCurrentUserInfo(null), which posts refresh_user_info and, if a previous user was
        // held, user_change.
        UserInfoBean.clear();
        mSubscriber.setLogin(false);
    }

    public static SessionBean fromJson(String json){
        // Starts from an empty bean, so a Gson exception leaves a result with user_id 0 rather
        // than null.
        SessionBean data = new SessionBean();
        try{
            data = new Gson().fromJson(json, SessionBean.class);
        }catch (Exception e){
        }
        return  data;
    }
    public static String toJson(SessionBean data){
        String json = "";
        try{
            json = new Gson().toJson(data);
        }catch (Exception e){
        }
        return json;
    }
}
