/*
 * Single-field holder for an SMS token string.
 */
package com.zalvevio.beans;

public class SmsBean {

    public String sms_token;
}
