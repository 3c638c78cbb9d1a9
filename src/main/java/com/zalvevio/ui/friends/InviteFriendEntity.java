/*
 * Holds the share payload parsed from the "/api/user/share" response.
 */
package com.zalvevio.ui.friends;

public class InviteFriendEntity {
 public String qrcode;
 public String share_code;
 public String share_title;
 public String share_desc;
 public String share_link;
 public String share_img;
}
