/*
 * Serializable document with title and content strings.
 */
package com.zalvevio.beans;

import java.io.Serializable;

public class DocBean implements Serializable{

    public String content;
    public String title;
}
