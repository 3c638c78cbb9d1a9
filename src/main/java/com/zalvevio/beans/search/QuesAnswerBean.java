package com.zalvevio.beans.search;

/**
 * Question in q_title, answer in a_title; expand is false until set.
 */
public class QuesAnswerBean {
    /**
     * a_title : 可以退货，但邮费需要自理
     * q_title : 无理由退货 是否有运费
     * expand : true
     */

    public String a_title;
    public String q_title;
    public boolean expand;
}
