package com.galvero.baseproject.utils;

/**
 * 用户信息帮助类
 */

public class UserInfoUtil {
    /**
     * 登录使用时间是否仍在设置的间隔内
     *
     * @param loginTime        最近一次登陆时间
     * @param loginUseCoverDay 设置的登陆使用时间间隔
     * @return 距最近一次登陆的时间小于设置的间隔时返回true
     */
    public static boolean isLoginExpired(String loginTime, String loginUseCoverDay) {
        // Both strings are parsed as decimal millisecond values. Null or non-numeric input throws
        // NumberFormatException. Example: login 1000 ms ago with interval 3600000 returns true.
        long duration = System.currentTimeMillis() - Long.valueOf(loginTime);
        long userCoverTime = Long.valueOf(loginUseCoverDay);
        return duration < userCoverTime ? true : false;
    }

    /**
     * 校验账户是否相同
     *
     * @param userName
     * @param loginAccount
     * @return
     */
    public static boolean checkUser(String userName, String loginAccount) {
        // userName must be non-null. The match is exact and case-sensitive.
        if (userName.equals(loginAccount)) return true;
        return false;
    }
}
