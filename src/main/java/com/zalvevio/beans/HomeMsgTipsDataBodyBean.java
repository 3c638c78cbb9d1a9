/*
 * Holds a single data string.
 */
package com.zalvevio.beans;

public class HomeMsgTipsDataBodyBean{

     public String data;
}
