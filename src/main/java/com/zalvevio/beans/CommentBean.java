/*
 * One comment: user name and avatar, text, point, spec, time, answer, label, id and a list of
 * picture strings.
 */
package com.zalvevio.beans;

import java.util.List;

public class CommentBean {


    public String username;
    public String contents;
    public String point;
    public String head_ico;
    public String spec;
    public String comment_time;
    public String answer;
    public String type_label;
    public String id;
    public List<String> pics;
}
