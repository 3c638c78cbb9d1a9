/*
 * Picture captcha pair: the captcha key and the URL of its image.
 */
package com.zalvevio.beans;

public class PicCodeBean {

    public String captcha_key;
    public String captcha_url;
}
