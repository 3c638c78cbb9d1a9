/*
 * Shows either an entry form for a binding code or the code the user is already bound to, chosen
 * by the integer code extra, where 0 means unbound. Tapping the bind button sends the trimmed
 * input to /api/user/bind; on success the activity shows a confirmation toast and closes, and on
 * error the server message is shown as a toast.
 */
package com.zalvevio.ui.main;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.JsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.utils.ToastUtil;

import java.util.HashMap;
import java.util.Map;

public class UserBindActivity extends BaseActivity {
    private int code;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_user_bind);
    }

    @Override
    protected void initView() {
        // Missing extras default to 0, so the screen opens in its unbound state unless a non-zero
        // code is passed.
        code = getIntent().getIntExtra("code", 0);
        // 已绑定
        TextView tv_yqm_code = (TextView) findViewById(R.id.tv_yqm_code);

        LinearLayout ll_ub_binding = (LinearLayout) findViewById(R.id.ll_ub_binding);
        LinearLayout ll_ub_unbind = (LinearLayout) findViewById(R.id.ll_ub_unbind);

        EditText et_num_code = (EditText) findViewById(R.id.et_num_code);
        // Only one of the two panels is made visible here; the other keeps whatever visibility the
        // layout gives it.
        if (code == 0) {
            // 未绑定
            ll_ub_unbind.setVisibility(View.VISIBLE);
        } else {
            // 已绑定
            ll_ub_binding.setVisibility(View.VISIBLE);
            tv_yqm_code.setText(code + "");
        }

        this.findViewById(R.id.ic_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });


        this.findViewById(R.id.btnBindView).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The input is trimmed and then sent without further checks, so an empty field is
                // posted as an empty code.
                String codeStr = et_num_code.getText().toString().trim();

                Map<String, String> params = new HashMap<>();
                params.put("code", codeStr);
                // The request goes through the safe-request variant; the screen stays open on
                // error so the user can change the code and try again.
                HttpUtil.doNeedSafeRequest("/api/user/bind", params)
                        .execute(new JsonCallback<ResponseDataBean<String>>() {
                            @Override
                            public void onError(int errCode, String errMsg) {
                                ToastUtil.show(errMsg);
                            }

                            @Override
                            public void onSuccessConverted(ResponseDataBean<String> bean) {
                                ToastUtil.show("信息已提交！");
                                finish();
                            }
                        });
            }
        });

    }
}
