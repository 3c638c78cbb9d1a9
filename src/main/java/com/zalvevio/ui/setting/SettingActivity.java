/*
 * A settings screen that shows the user's account bindings, the image cache size and the app
 * version, and sends each row tap to a handler. initView fills the rows from three sources:
 * AlibcLogin state, the Glide cache size and the cached UserInfoBean. showUser chooses between the
 * logged-out and logged-in labels, and it runs again after a payment-account unbind and when a
 * "refresh_user_info" event arrives. The field bindTB mirrors AlibcLogin.isLogin() and decides
 * whether the ll_bind_tmall row binds or asks to unbind. The update path runs checkVersion, then
 * checkUpdate, compareVersion, showTipDialog and downloadNewVersion, and it offers a retry dialog
 * when the download fails.
 */
package com.zalvevio.ui.setting;

import android.Manifest;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.ali.auth.third.core.model.Session;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.purse.BindAlipayBean;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.helper.SysInfoBean;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.helper.observer.event.DefaultEvent;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.JsonCallback;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.APPInstallUtils;
import com.zalvevio.utils.AlertUtil;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.WareUtils;
import com.zalvevio.utils.glide.GlideCacheUtil;
import com.zalvevio.views.AskDialog;
import com.zalvevio.views.DialogManager;
import com.galvero.baseproject.utils.StringUtil;

import java.io.File;
import java.util.HashMap;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Registers the activity under this ARouter path, so it can be opened by path rather than by
 * class.
 */
@Route(path = "/setting/1")
public class SettingActivity extends BaseActivity {

    @BindView(R.id.ll_setLoginPwd)
    LinearLayout llSetLoginPwd;
    @BindView(R.id.tv_loginPwd)
    TextView tvLoginPwd;
    @BindView(R.id.ll_setZFB)
    LinearLayout llSetZFB;
    @BindView(R.id.tv_setZFBTip)
    TextView tvSetZFBTip;
    @BindView(R.id.ll_aboutUs)
    LinearLayout llAboutUs;
    @BindView(R.id.tv_setZFB)
    TextView tvSetZFB;
    @BindView(R.id.ll_setTB)
    LinearLayout llSetTB;
    @BindView(R.id.tv_setTBTip)
    TextView tvSetTBTip;
    @BindView(R.id.tv_setTB)
    TextView tvSetTB;
    @BindView(R.id.ll_clean)
    LinearLayout llClean;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.tv_versionName)
    TextView tvVersionName;
    @BindView(R.id.ll_setingpwd)
    LinearLayout llSetingpwd;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.ll_userSetting)
    LinearLayout llUserSetting;
    @BindView(R.id.tv_userSetting)
    TextView tvUserSetting;
    @BindView(R.id.ll_loginOut)
    LinearLayout llLoginOut;
    @BindView(R.id.tv_setTmallTip)
    TextView tv_setTmallTip;
    @BindView(R.id.tv_setTmallNick)
    TextView tv_setTmallNick;
    /**
     * Cached result of AlibcLogin.isLogin(). It is set in showBindTaobao and in both listener
     * callbacks, and only the ll_bind_tmall click reads it, to choose between binding and the
     * unbind confirmation.
     */
    private boolean bindTB;//是否绑定过

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_setting);
        initTitlebar();
    }

    /**
     * Returns true so the base class handles runtime permissions here; the update download later
     * checks WRITE_EXTERNAL_STORAGE through mPermissions.
     */
    @Override
    protected boolean isRequestPermissions() {
        return true;
    }

    @Override
    protected void initView() {
        tv_title.setText("设置");
        // Shows the installed version name with a "v" prefix, so "1.2.3" appears as "v1.2.3";
        // checkUpdate compares the same name against the server's android_version.
        tvVersionName.setText("v" + AppUtils.getAppVersionName());
        tv_setTmallTip.setText("淘宝账号切换");
        // Fills the rows in this order: the AlibcLogin nickname, then the cache size, then the
        // user-dependent rows. A null user here means logged out, and showUser handles that case.
        showBindTaobao();
        showCacheSize();
        UserInfoBean currentUserInfo = UserInfoBean.getCurrentUserInfo();
        showUser(currentUserInfo);

        final CheckBox cb_message = (CheckBox) findViewById(R.id.setting_chk_selfstarting);
        cb_message.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    private void showBindTaobao() {

        // This row follows the AlibcLogin SDK's own session, not UserInfoBean.taobao_bind, so the
        // two rows that mention the shop account can disagree.
        AlibcLogin alibcLogin = AlibcLogin.getInstance();
        bindTB = alibcLogin.isLogin();
        if (bindTB) {
            Session session = alibcLogin.getSession();
            tv_setTmallNick.setText(session.nick);
        } else {
            tv_setTmallNick.setText("绑定");
        }
    }

    @OnClick({R.id.ll_setLoginPwd, R.id.ll_userSetting, R.id.ll_setingpwd, R.id.ll_setZFB, R.id.ll_setTB, R.id.ll_yhfwxy, R.id.ll_jd_address,
            R.id.ll_ysxy, R.id.ll_zxzhao, R.id.ll_bind_tmall, R.id.ll_update, R.id.ll_aboutUs, R.id.ll_clean, R.id.ll_loginOut})
    public void onViewClicked(View view) {

        // Routes by view id. The password, payment-account and user-info rows first check
        // SessionBean.isUserLogin() and send logged-out users to the login route.
        switch (view.getId()) {
            case R.id.ll_jd_address:
                MyRouter.MINE_ADDRESS(false,true);
                break;
            case R.id.ll_setingpwd:
                // This row checks UserInfoBean instead of SessionBean because it needs u.phone for
                // the route; the break inside the if ends the case before toPayPassword runs.
                UserInfoBean u = UserInfoBean.getCurrentUserInfo();
                if (u == null) {
                    ToastUtil.show("请先登录！");
                    MyRouter.LOGIN();
                    break;
                }
                MyRouter.toPayPassword(u.phone);
                break;
            case R.id.ll_setZFB:
                if (!SessionBean.isUserLogin()) {
                    ToastUtil.show("请先登录！");
                    MyRouter.LOGIN();
                } else {
                    bindAndUnbindAlipay();
                }
                break;
            case R.id.ll_setLoginPwd:
                if (!SessionBean.isUserLogin()) {
                    ToastUtil.show("请先登录！");
                    MyRouter.LOGIN();
                } else {
                    MyRouter.SETTING_UPDATE_PWD_NEW();
                }
                break;
            case R.id.ll_setTB:
                bindAndUpdateTaobao();
                break;
            case R.id.ll_yhfwxy:
                // Both agreement rows open URLs taken from the cached SysInfoBean, with an empty
                // second argument.
                MyRouter.WEB(SysInfoBean.getSysBean().service_protocol_url, "");
                break;
            case R.id.ll_ysxy:
                MyRouter.WEB(SysInfoBean.getSysBean().privacy_policy_url, "");
                break;

            case R.id.ll_zxzhao:
                // Posts an empty parameter map to /api/user/delete, tagged with this activity. The
                // loading indicator is hidden in both callbacks, and on success the server's data
                // string is shown only if it is non-null.
                showLoaidng();
                HttpUtil.doNeedSafeRequest("/api/user/delete", new HashMap<String, Object>())
                        .tag(SettingActivity.this).execute(new JsonCallback<ResponseDataBean<String>>() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                        hideLoaidng();
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<String> bean) {
                        if (bean != null && bean.data != null) {
                            ToastUtil.show(bean.data);
                        }
                        hideLoaidng();
                    }
                });
                break;
            case R.id.ll_bind_tmall:
                // When not bound, calls WareUtils.bindTaobao; when bound, shows a confirmation in
                // which only the positive button unbinds. Both paths report back through
                // onBindSuccessListener, which refreshes bindTB.
                if (!bindTB) {
                    WareUtils.bindTaobao(this, onBindSuccessListener);
                } else {
                    // The dialog cannot be cancelled by back or by an outside touch, so the user
                    // must pick a button.
                    AlertUtil.show(this, "您确定要解除当前购买淘宝商品的淘宝账号吗？", "取消", "确认",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    switch (which) {
                                        case DialogInterface.BUTTON_NEGATIVE://取消
                                            break;
                                        case DialogInterface.BUTTON_POSITIVE://确认
                                            WareUtils.unBindTaobao(SettingActivity.this, onBindSuccessListener);
                                            break;
                                        case DialogInterface.BUTTON_NEUTRAL:
                                            break;
                                    }
                                }
                            }).setCancelable(false).setCanceledOnTouchOutside(false)
                            .setMessageTextColor(getResources().getColor(R.color.color_333333))
                            .setNegativeButtonTextColor(getResources().getColor(R.color.common_blue))
                            .setPositiveButtonTextColor(getResources().getColor(R.color.common_blue));
                }
                break;
            case R.id.ll_update:
                // Request errors arrive through the callbacks in checkVersion. This catch only
                // covers exceptions thrown while building or sending the request, and shows them
                // as a toast.
                try {
                    checkVersion();
                } catch (Exception e) {
                    ToastUtils.showShort("版本更新失败，请稍后重试");
                }

                break;
            case R.id.ll_aboutUs:
                MyRouter.SETTING_ABOUT();
                break;
            case R.id.ll_clean:
                clearAppCache();
                break;
            case R.id.ll_loginOut:
                exeLoginOut();
                break;
            case R.id.ll_userSetting:
                if (!SessionBean.isUserLogin()) {
                    ToastUtil.show("请先登录！");
                    MyRouter.LOGIN();
                } else {
                    MyRouter.SETTING_USER_INFO();
                }
                break;
        }
    }

    /**
     * Shared by bind and unbind. Each callback re-reads AlibcLogin.isLogin() rather than assuming
     * the new state, and a null nickname becomes "" before it is shown.
     */
    WareUtils.OnBindSuccessListener onBindSuccessListener = new WareUtils.OnBindSuccessListener() {
        @Override
        public void onBindSucc(String nickName) {
            nickName = nickName == null ? "" : nickName;
            AlibcLogin alibcLogin = AlibcLogin.getInstance();
            bindTB = alibcLogin.isLogin();
            tv_setTmallNick.setText(nickName);
        }

        @Override
        public void unBindSucc() {
            tv_setTmallNick.setText("绑定");
            AlibcLogin alibcLogin = AlibcLogin.getInstance();
            bindTB = alibcLogin.isLogin();
        }
    };

    /**
     * 绑定/更新 淘宝账号
     */
    private void bindAndUpdateTaobao() {

        // With no cached user, the code asks the server to refresh user info with null callbacks
        // and returns, so the user has to tap again once the data has arrived.
        final UserInfoBean currentUserInfo = UserInfoBean.getCurrentUserInfo();
        if (currentUserInfo == null) {
            ToastUtil.show("未获取到用户信息，请重试");
            SysInterfaceUtils.requestUserInfo(null, null);
            return;
        }
        // Only the exact value "n" starts binding; any other value, including null, counts as
        // already bound.
        if ("n".equals(currentUserInfo.taobao_bind)) {//尚未绑定淘宝

            bindTaobao(currentUserInfo);

        } else {//已经绑定淘宝
            ToastUtil.show("您已绑定淘宝账号");
        }
    }

    /**
     * 绑定/解绑 支付宝
     */
    private void bindAndUnbindAlipay() {

        // Same null-user refresh path as the shop-account row. An empty or null alipay_account
        // opens the bind screen; otherwise a confirmation appears, and only its confirm button
        // calls unBindAlipay.
        final UserInfoBean currentUserInfo = UserInfoBean.getCurrentUserInfo();
        if (currentUserInfo == null) {
            ToastUtil.show("未获取到用户信息，请重试");
            SysInterfaceUtils.requestUserInfo(null, null);
            return;
        }
        if (StringUtil.isEmpty(currentUserInfo.alipay_account)) {//尚未绑定
            MyRouter.BIND_ALIPAY();
        } else {//已绑定
            AskDialog dialog = new AskDialog(SettingActivity.this);
            dialog.show();
            dialog.setWarningTitle("确定解绑支付宝？");
            dialog.setCancelTxt("取消");
            dialog.setConfirmTxt("确定");
            dialog.setCanceledOnTouchOutside(true);
            dialog.setClicklistener(new AskDialog.ClickListenerInterface() {
                @Override
                public void doConfirm() {
                    unBindAlipay();
                }

                @Override
                public void doCancel() {

                }
            });
        }
    }

    private void bindTaobao(final UserInfoBean userBean) {
        // Opens the AlibcLogin login. On success it reads the SDK session rather than the callback
        // arguments, and only a non-null session routes to the bind step with "taobao", the
        // openId, the user's phone and the nick.
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int resultCode, String openId, String userNick) {
                Session session = AlibcLogin.getInstance().getSession();
                if (session != null) {
                    MyRouter.LOGIN_BIND_STEP_OLD("taobao", session.openId,
                            userBean.phone, session.nick);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.show(msg);
            }
        });
    }

    /**
     * 确认弹窗后退出
     */
    private void exeLoginOut() {
        // On confirm, the logout request is sent with null callbacks and is not awaited. The local
        // session is cleared only if one exists, then a toast shows and the login screen opens,
        // whatever the server replies.
        AskDialog dialog = new AskDialog(SettingActivity.this);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setWarningTitle("确认退出");
        dialog.setCancelTxt("取消");
        dialog.setConfirmTxt("确定");
        dialog.setCancelTXTColor(0xff666666);
        dialog.setClicklistener(new AskDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                //登出
                SysInterfaceUtils.requestLoginOut(null,null);
                if(SessionBean.isUserLogin()){
                    SessionBean.loginOut();
                }
                ToastUtil.show("退出成功");
                //跳转登录页
                MyRouter.LOGIN();
            }

            @Override
            public void doCancel() {

            }
        });
    }

    /**
     * 显示 可清理的缓存大小
     */
    private void showCacheSize() {

        // A null or empty size shows "0M"; any other string from GlideCacheUtil is shown
        // unchanged.
        final String size = GlideCacheUtil.getInstance().getCacheSize(this);
        if (StringUtil.isEmpty(size)) {
            tvClean.setText("0M");
        } else {
            tvClean.setText(StringUtil.isEmpty(size) ? "" : size);
        }
    }

    /**
     * 清除缓存
     */
    public void clearAppCache() {
        // Clears the disk and memory image caches, and a failure is only logged.
        try {
            GlideCacheUtil.getInstance().clearImageDiskCache(this);
            GlideCacheUtil.getInstance().clearImageMemoryCache(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // After 1000 ms the label is set to "0M" and a success toast shows, even if clearing
        // threw. The size is not measured again, and the null check guards the delayed run.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (tvClean != null) {
                    tvClean.setText("0M");
                    ToastUtil.show("清除成功");
                }
            }
        }, 1000);
    }


    /**
     * 根据user类型 展示界面 ui
     *
     * @param user
     */
    private void showUser(UserInfoBean user) {
        // A null user means logged out and gets the default labels; any other user gets labels
        // from its own fields.
        if (user == null) {//未登录
            showDefault();
        } else {
            showUserSetting(user);
        }
    }

    /**
     * 未登录 程序默认展示 UI
     */
    private void showDefault() {
        // Hides the logout row and shows the unbound labels; a failure is only logged.
        try {

            llLoginOut.setVisibility(View.GONE);

            tvSetZFBTip.setText("绑定支付宝账号");
            tvSetZFB.setText("绑定");
            tvSetTBTip.setText("淘宝账号");
            tvSetTB.setText("未绑定");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 登录个人账号 更改相关UI样式
     *
     * @param user
     */
    private void showUserSetting(UserInfoBean user) {
        try {
            llLoginOut.setVisibility(View.VISIBLE);
            // An empty alipay_account shows the bind labels; otherwise the row shows the account
            // itself and the unbind label.
            tvSetZFBTip.setText(StringUtil.isEmpty(user.alipay_account) ? "绑定支付宝账号" : "解绑支付宝账号");
            tvSetZFB.setText(StringUtil.isEmpty(user.alipay_account) ? "绑定" : user.alipay_account);
            tvSetTBTip.setText("y".equals(user.taobao_bind) ? "淘宝账号" : "淘宝账号");
            // Only "y" shows taobao_nickname, through getStrNoCareNull; any other value, including
            // null, shows the unbound label.
            tvSetTB.setText("y".equals(user.taobao_bind) ? StringUtil.getStrNoCareNull(user.taobao_nickname) : "未绑定");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 检查版本更新
     */
    private void checkVersion() {
        // user_id is sent as a string, and only when a session exists and its id is positive;
        // otherwise the map is sent empty.
        HashMap<String, Object> map = new HashMap<>();
        SessionBean currUser = SessionBean.getCurrentUser();
        if (currUser != null) {
            if (currUser.user_id > 0) {
                map.put("user_id", currUser.user_id + "");
            }
        }
        // LoadingJsonCallback is given this activity. On success, bean.data goes straight to
        // checkUpdate.
        HttpUtil.doRequest("/api/app/info", map).execute(new LoadingJsonCallback<ResponseDataBean<SysInfoBean>>(SettingActivity.this) {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.show(msg);
            }


            @Override
            public void onSuccessConverted(ResponseDataBean<SysInfoBean> bean) {
                checkUpdate(bean.data);
            }
        });
    }

    private void checkUpdate(SysInfoBean sysInfoBean) {
        String versionCode = sysInfoBean.android_version;
        String currVersionName = AppUtils.getAppVersionName();
        /**
         *1、接口是否正常，接口响应成功且返回的android_apk_url字符串后缀不是以.apk结尾的，就判断升级接口响应异常，跳出更新动作
         *2、接口响应正常：
         *①判断android_version有没有值，有，则比较；没有，就什么都不做
         *②比较android_version版本对应的值和当前versionCode对应的值判断版本号大小
         *③两者比较，后台大，更新；后台小，当前版本已是最新版本。
         */

        if (sysInfoBean.android_apk_url == null || TextUtils.isEmpty(sysInfoBean.android_apk_url)
                || !sysInfoBean.android_apk_url.endsWith(".apk")) {
            ToastUtils.showShort("版本更新检查失败，请使用手动更新~");
            return;
        }

        // An empty android_version ends the check with no message. Otherwise a newer server
        // version opens the tip dialog, and an equal or older one shows the up-to-date toast.
        if (!TextUtils.isEmpty(versionCode)) {

            // Example: server "1.10.0" against installed "1.9.2" compares 1 = 1, then 10 > 9, so
            // the result is 1 and the dialog opens.
            if (compareVersion(versionCode, currVersionName) > 0) {
                showTipDialog(sysInfoBean);
            } else {
                ToastUtil.show("已是最新版本");
            }
        }
    }

    /**
     * Splits both trimmed strings on dots and compares them part by part as integers. A part
     * missing from the shorter string counts as 0, so "1.2" equals "1.2.0". It returns 1 or -1 at
     * the first part that differs, and 0 if no part differs.
     */
    private static int compareVersion(String v1, String v2) {
        String[] a = v1.trim().split("\\.");
        String[] b = v2.trim().split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = versionPart(a, i);
            int y = versionPart(b, i);
            if (x != y) {
                return x > y ? 1 : -1;
            }
        }
        return 0;
    }

    /**
     * Returns 0 for an index past the end of the array.
     */
    private static int versionPart(String[] parts, int i) {
        if (i >= parts.length) {
            return 0;
        }
        try {
            // Strips every non-digit before parsing, so "3rc1" becomes 31. A part with no digits
            // gives "", and a part too large for an int fails; both throw NumberFormatException
            // and count as 0.
            return Integer.parseInt(parts[i].replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showTipDialog(SysInfoBean sysInfoBean) {

        // The "我要更新" label sits on the cancel button, so the download starts from doCancel, and
        // doConfirm does nothing.
        AskDialog dialog = new AskDialog(this);
        dialog.show();
        dialog.setWarningTitle("发现新版本" + sysInfoBean.android_version);
        dialog.setCancelTxt("我要更新");
        dialog.setConfirmTxt("暂不更新");
        dialog.setConfirmTXTColor(0xff666666);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setClicklistener(new AskDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {

            }

            @Override
            public void doCancel() {

                //直接下载更新
                if (mPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    downloadNewVersion();
                } else {
                    mPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(granted -> {
                                if (granted) {
                                    downloadNewVersion();
                                } else {
                                    ToastUtils.showShort("SD卡读写权限已被拒绝，请手动开启");
                                }
                            });
                }

            }
        });


    }

    /**
     * 下载新版本
     */
    final void downloadNewVersion() {
        // Takes the URL from SysInfoBean.getSysBean(), not from the bean that checkUpdate
        // received.
        String APK_DOWNLOAD_URL = SysInfoBean.getSysBean().android_apk_url;
        final MaterialDialog dialog = DialogManager.progressDialog(this, R.string.dialog_title_updating, "请稍等片刻...").build();
        dialog.show();
        // The request is tagged with this activity. On success the progress dialog closes and the
        // file goes to APPInstallUtils.install; on error the dialog closes and the retry prompt
        // appears.
        OkGo.<File>get(APK_DOWNLOAD_URL).tag(this)
                .execute(new FileCallback() {
                    @Override
                    public void onSuccess(Response<File> response) {
                        dialog.dismiss();
                        //安装apk
                        APPInstallUtils.install(mContext, response.body());
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        // Scales fraction (0 to 1) to a percentage and truncates it, so 0.375
                        // shows as 37.
                        dialog.setProgress((int) (progress.fraction * 100));
                    }

                    @Override
                    public void onError(Response<File> response) {
                        dialog.dismiss();
                        showReDownloadDialog();//提示重新下载
                    }
                });
    }

    /**
     * 重新下载 确认弹窗
     */
    public void showReDownloadDialog() {
        // The positive button calls downloadNewVersion again, which builds a new progress dialog
        // and request; any other action just closes the prompt.
        DialogManager.doubleButtonDialog(mContext, R.string.dialog_title_update_failure, "是否重新下载？",
                R.string.dialog_btn_redownload, R.string.dialog_btn_cancel,
                (dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        downloadNewVersion();//继续下载
                    } else {
                        DialogAction negative = DialogAction.NEGATIVE;
                    }
                }).build().show();
    }

    private void unBindAlipay() {
        // Sends null parameters, tagged with this activity, with the loading callback bound to it.
        HttpUtil.doSafeRequest("/api/wallet/unbindalipay", null).tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<BindAlipayBean>>(this) {

                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<BindAlipayBean> bean) {
                        // After the unbind succeeds, the user info is fetched again and redrawn
                        // through showUser. A refresh error is ignored, so the labels keep their
                        // earlier state.
                        ToastUtil.show("解绑成功");
                        SysInterfaceUtils.requestUserInfo(null, new SysInterfaceUtils.CallBack<UserInfoBean>() {
                            @Override
                            public void success(UserInfoBean data) {
                                showUser(data);
                            }

                            @Override
                            public void error(int code, String message) {

                            }
                        });
                    }
                });
    }

    /**
     * Event-bus subscriber for the "refresh_user_info" tag, delivered on the main thread. It hands
     * event.currentUser to showUser, where null gives the logged-out labels, and any exception is
     * only logged.
     */
    @Subscriber(mode = ThreadMode.MAIN,tag = "refresh_user_info")
    void refreshUser(DefaultEvent event){
        try {
            showUser(event.currentUser);
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
