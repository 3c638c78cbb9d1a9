/*
 * Menu or category entry with names, a remote thumb, a jump type and value pair, and an int local
 * resource id.
 */
package com.zalvevio.beans;

public class MainMenuEntity
{
    public String id;
    public String categoryId;
    public String name;
    public String sub_name;
    public String thumb;
    public String jump_type;
    public String jump_value;
    public int localResId;
}
