/*
 * Help entry with name, content and link strings.
 */
package com.zalvevio.beans;

public class HelpBean {


    public String name;
    public String content;
    public String link;
}
