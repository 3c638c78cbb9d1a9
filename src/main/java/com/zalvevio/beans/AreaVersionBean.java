/*
 * Holds a single version string.
 */
package com.zalvevio.beans;

public class AreaVersionBean {



    public String version;
}
