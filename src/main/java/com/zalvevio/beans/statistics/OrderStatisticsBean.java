/*
 * Holds order counts per status as ints, so Gson needs numeric JSON values, and missing keys read
 * as 0.
 */
package com.zalvevio.beans.statistics;

public class OrderStatisticsBean {

    /**
     * total : 1
     * finished : 2
     * waiting_comment : 3
     * waiting_deliver : 4
     * waiting_receive : 5
     * waiting_pay : 6
     * refund : 7
     */

    public int total;
    public int finished;
    public int waiting_comment;
    public int waiting_deliver;
    public int waiting_receive;
    public int waiting_pay;
    public int refund;
}
