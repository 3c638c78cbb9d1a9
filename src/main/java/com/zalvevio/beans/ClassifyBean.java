/*
 * Category record with id, name, parent and picture; being Serializable, it can be put in an
 * Intent or Bundle.
 */
package com.zalvevio.beans;

import java.io.Serializable;

public class ClassifyBean implements Serializable {


    public String id;
    public String name;
    public String parent_id;
    public String parent_name;
    public String pic;

    /**
     * Quotes every field, e.g. ClassifyBean{id='3', name='a', parent_id='0', ...}; a null field
     * prints as null.
     */
    @Override
    public String toString() {
        return "ClassifyBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", parent_name='" + parent_name + '\'' +
                ", pic='" + pic + '\'' +
                '}';
    }
}
