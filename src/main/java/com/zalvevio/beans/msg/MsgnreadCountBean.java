/*
 * Wraps a single count, kept as a string rather than a number.
 */
package com.zalvevio.beans.msg;

public class MsgnreadCountBean {

    /**
     * count : 0
     */

    public String count;
}
