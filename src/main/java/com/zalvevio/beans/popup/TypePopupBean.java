/*
 * Holds an id and a title plus a check flag that stays false when absent from JSON, and toString
 * prints all three.
 */
package com.zalvevio.beans.popup;

public class TypePopupBean {
    /**
     * id : 1
     * check: true
     */

    public String id;//id
    public String title;//标题
    public boolean check;


    @Override
    public String toString() {
        return "TypePopupBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", check=" + check +
                '}';
    }
}
