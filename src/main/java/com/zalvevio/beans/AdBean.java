/*
 * Holds one advertisement record: id, name, thumbnail and link, all as strings.
 */
package com.zalvevio.beans;

public class AdBean {


    public String id;
    public String name;
    public String thumb;
    public String link;
}
