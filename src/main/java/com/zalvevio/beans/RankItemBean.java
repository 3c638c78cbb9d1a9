/*
 * Three-level ranking tree: a top item holds child groups, each with a parent_id and its goods
 * list. Each goods entry carries a price, an image and an array of labels. Every level is
 * Serializable, so the whole tree can travel as one value.
 */
package com.zalvevio.beans;

import java.io.Serializable;
import java.util.List;

public class RankItemBean implements Serializable {
    public String id;
    public String name;
    public List<RankItemChildren> children;

    public static class RankItemChildren implements Serializable {
        public String id;
        public String name;
        public String parent_id;
        public List<RICGoodsBean> goods;

    }

    public static class RICGoodsBean implements Serializable{
        public String id;
        /**
         * source_type is an int code, unlike the string ids around it.
         */
        public int source_type;
        public String name;
        public String cost_price;
        public String img;
        public String[] labels;
    }

}
