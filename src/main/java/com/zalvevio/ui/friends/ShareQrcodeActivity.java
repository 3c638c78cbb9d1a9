/*
 * Routed screen at "/friends/qrcode" whose layout and view-setup hooks are empty, so it sets no
 * content and relies entirely on BaseActivity.
 */
package com.zalvevio.ui.friends;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvevio.base.BaseActivity;

/**
 * 分享二维码
 */
@Route(path = "/friends/qrcode")
public class ShareQrcodeActivity extends BaseActivity {


 @Override
 protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);

 }

 @Override
 protected void initContentView() {
 }

 @Override
 protected void initView() {
 }

}
