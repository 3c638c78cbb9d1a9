package com.zalvevio.beans.statistics;

/**
 * Counts and amounts are strings here, not numbers.
 */
public class MemberStatisticsBean {
    /**
     * username : 会员名称
     * order_num : 下单笔数
     * order_amount : 下单金额
     * commission_amount : 成功提佣
     */

    public String username;
    public String order_num;
    public String order_amount;
    public String commission_amount;
}
