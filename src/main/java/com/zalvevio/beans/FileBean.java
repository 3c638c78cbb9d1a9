/*
 * Holds a single path string.
 */
package com.zalvevio.beans;

public class FileBean {


    public String path;
}
