/*
 * Result holder with a single id string.
 */
package com.zalvevio.beans;

public class AddCartResultBean {


    public String id;
}
