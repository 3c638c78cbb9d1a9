/*
 * Single-field holder for a message count, kept as a string rather than a number.
 */
package com.zalvevio.beans;

public class MsgCountBean {
    public String count;
}
