/*
 * Models a category tree three levels deep: WareCategoryBean holds ChildBeanX children, which hold
 * ChildBean children, matching the nested child arrays in the JSON. The expand and check booleans
 * are absent from the sample JSON and stay false after parsing unless set later. Each level's
 * toString prints its own fields and nests its children's toString.
 */
package com.zalvevio.beans.ware;

import java.util.List;

public class WareCategoryBean {
    /**
     * id : 1
     * name : 服装
     * parent_id : 0
     * pic :
     * sort : 0
     * visibility : 1
     * seller_id : 0
     * child : [{"id":2,"name":"女装","parent_id":1,"pic":"","sort":0,"visibility":1,"seller_id":0}]
     */

    public String id;
    public String name;
    public String parent_id;
    public String pic;
    public String sort;
    public String visibility;
    public String seller_id;
    public List<ChildBeanX> child;
    /**
     * Not in the JSON sample, so Gson leaves it false, and toString does not print it.
     */
    public boolean expand;

    @Override
    public String toString() {
        return "WareCategoryBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", pic='" + pic + '\'' +
                ", sort='" + sort + '\'' +
                ", visibility='" + visibility + '\'' +
                ", seller_id='" + seller_id + '\'' +
                ", child=" + child +
                '}';
    }

    public static class ChildBeanX {
        /**
         * id : 2
         * name : 女装
         * parent_id : 1
         * pic :
         * sort : 0
         * visibility : 1
         * seller_id : 0
         */

        public String id;
        public String name;
        public String parent_id;
        /**
         * Declared as Object, unlike pic on the other two levels, so Gson fills it with whatever
         * JSON type arrives, such as a String for text, and toString prints it without quotes.
         */
        public Object pic;
        public String sort;
        public String visibility;
        public String seller_id;
        public List<ChildBean> child;
        public boolean expand;

        @Override
        public String toString() {
            return "ChildBeanX{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", parent_id='" + parent_id + '\'' +
                    ", pic=" + pic +
                    ", sort='" + sort + '\'' +
                    ", visibility='" + visibility + '\'' +
                    ", seller_id='" + seller_id + '\'' +
                    ", child=" + child +
                    '}';
        }

        public static class ChildBean {
            public String id;
            public String name;
            public String parent_id;
            public String pic;
            public String sort;
            public String visibility;
            public String seller_id;
            /**
             * Left out of toString, so two beans that differ only in check print the same text.
             */
            public boolean check;

            @Override
            public String toString() {
                return "ChildBean{" +
                        "id='" + id + '\'' +
                        ", name='" + name + '\'' +
                        ", parent_id='" + parent_id + '\'' +
                        ", pic='" + pic + '\'' +
                        ", sort='" + sort + '\'' +
                        ", visibility='" + visibility + '\'' +
                        ", seller_id='" + seller_id + '\'' +
                        '}';
            }
        }
    }
}
