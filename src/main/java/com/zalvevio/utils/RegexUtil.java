/*
 * Delegates mobile-number checks to CommonUtil.isMobileNum with no extra rules.
 */
package com.zalvevio.utils;

import com.galvero.baseproject.utils.CommonUtil;

/**
 * 正则校验
 */
public class RegexUtil {

    /**
     * 手机号校验，规则同 CommonUtil.isMobileNum（null 返回 false）
     */
    public static boolean checkMobile(String mobile) {
        return CommonUtil.isMobileNum(mobile);
    }
}
