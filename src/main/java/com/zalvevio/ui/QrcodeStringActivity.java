/*
 * Shows a screen, reached by router path, with the app name in the title bar and the text from the
 * "qrcodeString" extra in a text view, both passed through StringUtil.getStrNoCareNull first.
 */
package com.zalvevio.ui;

import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.AppUtils;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.galvero.baseproject.utils.StringUtil;

@Route(path = "/qrcode/1")
public class QrcodeStringActivity extends BaseActivity {

    @BindView(R.id.tv_scanString)
    TextView tvScanString;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_qrcode_distinguish);
        initTitlebar();
    }

    @Override
    protected void initView() {
        String appName = AppUtils.getAppName();
        tv_title.setText(StringUtil.getStrNoCareNull(appName));

        // A caller that sends no extra gives null here, which goes through the same
        // getStrNoCareNull call as the app name.
        String qrcodeString = getIntent().getStringExtra("qrcodeString");
        tvScanString.setText(StringUtil.getStrNoCareNull(qrcodeString));
    }

}
