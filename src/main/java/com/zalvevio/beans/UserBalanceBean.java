/*
 * Wallet summary: balance, integral and their tip texts as strings, plus a list of log entries.
 * Each log keeps the raw money and after_money values alongside preformatted display strings such
 * as money_format and integral_format.
 */
package com.zalvevio.beans;

import java.io.Serializable;
import java.util.ArrayList;

public class UserBalanceBean implements Serializable {


    /**
     * balance : 100.00
     * integral : 2171
     * logs : [{"created_at_format":"2019-09-09","money_format":"金额：+1.00","note":"手机号账户充值","money":"1.00","type":"1","after_money":"100.00"}]
     * balance_tips : 余额：100.00 手机号账户充值
     * integral_tips : 积分：+10 签到获取积分
     */

    public String balance;
    public String integral;
    public String balance_tips;
    public String integral_tips;
    public ArrayList<UserBalanceLogs> logs;

    public static class UserBalanceLogs implements Serializable{
        /**
         * created_at_format : 2019-09-09
         * money_format : 金额：+1.00
         * note : 手机号账户充值
         * money : 1.00
         * type : 1
         * after_money : 100.00
         */

        public String created_at_format;
        public String money_format;
        public String note;
        public String money;
        public String type;
        public String after_money;
        /**
         * integral_format does not appear in the sample keys above.
         */
        public String integral_format;
    }
}
