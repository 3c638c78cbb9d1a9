/*
 * Holds one phone_status string.
 */
package com.zalvevio.beans;

public class CheckPhoneBean{


    public String phone_status;
}
