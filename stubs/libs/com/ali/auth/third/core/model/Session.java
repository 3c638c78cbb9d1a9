package com.ali.auth.third.core.model;

/**
 * Stand-in for the Taobao sign-in session (the fields callers read).
 */
public class Session {
    public String nick;
    public String openId;
}
