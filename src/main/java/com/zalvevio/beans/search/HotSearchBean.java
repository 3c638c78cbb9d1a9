/*
 * Holds one hot search entry, an id and its keywords, both strings.
 */
package com.zalvevio.beans.search;

public class HotSearchBean {

    /**
     * id : 8
     * keywords : 搜索词
     */

    public String id;
    public String keywords;
}
