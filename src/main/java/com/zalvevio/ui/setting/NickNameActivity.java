/*
 * Lets the signed-in user edit their nickname, which is stored in the user record's realname
 * field. initView fills the input from the cached current user, or asks for a fresh user record
 * and closes the screen when none is cached. Saving trims the input, checks its length and posts
 * it to the update endpoint. It then fetches the user record again before writing the new name
 * into the cached user and closing.
 */
package com.zalvevio.ui.setting;

import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.utils.ToastUtil;
import com.galvero.baseproject.views.ClearEditText;

import java.util.HashMap;

@Route(path = "/setting/nickname")
public class NickNameActivity extends BaseActivity {

    private UserInfoBean mUser;

    @BindView(R.id.et_nickName)
    ClearEditText etNickName;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_setting_nickname);
        initTitlebar();
    }

    @Override
    protected void initView() {
        ic_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_title.setText("昵称");
        tv_handle.setText("保存");
        tv_handle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String nickName = etNickName.getText().toString().trim();
                // Length is counted in Java chars after trimming. For example, "  ab  " passes as
                // 2, while 1 or 11 characters are rejected with a toast and no request is sent.
                if (nickName.length() < 2 || nickName.length() > 10){
                    ToastUtil.show("请输入2-10个字符");
                    return;
                }
                updateNickName(nickName);
            }
        });

        mUser = UserInfoBean.getCurrentUserInfo();
        if(mUser == null) {
            // Both arguments are null, so the fetch starts with no screen or callback to report
            // to, and the screen closes without waiting for it.
            SysInterfaceUtils.requestUserInfo(null, null);
            ToastUtil.show("用户信息获取失败,请重试");
            finish();
            return;
        }
        etNickName.setText(mUser.realname);
    }

    private void updateNickName(final String nickname) {
        HashMap<String, String> params = new HashMap<>();
        params.put("realname", nickname);
        HttpUtil.doSafeRequest("/api/user/updateinfo", params)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<String>>(this) {
            @Override
            public void onError(int errorcode, String errorMsg) {
                ToastUtil.show(errorMsg);
            }

            @Override
            public void onSuccessConverted(ResponseDataBean<String> response) {
                // The server accepted the change, so the user record is fetched again. The screen
                // closes only once that fetch succeeds; a failed fetch leaves it open with an
                // error toast.
                SysInterfaceUtils.requestUserInfo(NickNameActivity.this, new SysInterfaceUtils.CallBack<UserInfoBean>() {

                    @Override
                    public void success(UserInfoBean userInfoBean) {
                        ToastUtil.show("修改成功");
                        // The fetched record passed in is not used here. The cached user object
                        // gets the new name and is stored as the current user.
                        mUser.realname = nickname;
                        UserInfoBean.setCurrentUserInfo(mUser);
                        finish();
                    }

                    @Override
                    public void error(int errCode, String errMem) {
                        ToastUtil.show(errMem);
                    }
                });
            }
        });
    }
}
