/*
 * Holds one row of the subordinate list and shows its group name inside parentheses.
 */
package com.zalvevio.ui.statistisc;

public class SubordinateEntity {
    public String username;
    public String headico;
    public String group_name;
    public String created_at;
    public int is_direct;

    public String getDirectText() {
        return "(" + group_name + ")";
    }
}
