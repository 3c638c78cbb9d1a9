/*
 * Holds a single freight string.
 */
package com.zalvevio.beans;

public class FreightResultBean {


    public String freight;
}
