/*
 * Serializable record of one feed post from the moments list endpoint: author, text, image, share
 * count, and an optional nested goods record that drives the row's buy button.
 */
package com.zalvevio.ui.main.friends;

import java.io.Serializable;
import java.util.List;

public class FriendsBean implements Serializable {
    public String id;
    public String avatar;
    public String author;
    public String created_at;
    public String content;
    public String img;
    public List<String> pies;
    public String shares;
    public String type;
    public String goods_id;

    /**
     * Null when the post links no goods; the list row then hides its buy button.
     */
    public GoodsBean goods;

    public static class GoodsBean implements Serializable {
        public String id;
        public String name;
        public String img;
        public String goods_no; //货号
        public String link;
        public String mini_tblink;
        public int source_type;
    }
}
