/*
 * Runs the launch sequence: it fetches server status, stops with a dialog when the app is marked
 * unsupported, and otherwise shows the launcher image and compares the server's Android version
 * with the installed one. A newer version with an .apk link leads to an update dialog, a storage
 * permission check, a download with a progress dialog, and then the installer. Every other path
 * ends in checkIsUserLogin, which opens the main screen after a delay and finishes this activity.
 * The status bean stored through SysInfoBean.setSysBean is shared state, read later by
 * checkUpdate, showUploadDialog and downloadNewVersion.
 */
package com.zalvevio.ui.guide;

import android.Manifest;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.helper.SPHelper;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.helper.SysInfoBean;
import com.zalvevio.http.AreaAddressUtil;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.APPInstallUtils;
import com.zalvevio.utils.Logger;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.views.DialogManager;
import com.zalvevio.views.SimpleViewPagerAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SplashActivity extends BaseActivity {

    private ViewPager mViewPager;
    private ImageView mIvLauncher;
    private LinearLayout ll_points;
    private Context mContext = this;
    /**
     * Page indicator views in page order; onPageSelected indexes this list by pager position, so
     * its size must match the page count.
     */
    private List<TextView> mPoints;

    @Override
    protected void initContentView() {
        //隐藏labelbar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //隐藏信号栏
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //加载导航视图
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void initView() {
        mViewPager = (ViewPager) findViewById(R.id.viewPager);
        mIvLauncher = (ImageView) findViewById(R.id.iv_launcher);
        ll_points = (LinearLayout) findViewById(R.id.ll_points);
        TextView tvPoint1 = (TextView) findViewById(R.id.tv_point1);
        TextView tvPoint2 = (TextView) findViewById(R.id.tv_point2);
        TextView tvPoint3 = (TextView) findViewById(R.id.tv_point3);
        mPoints = new ArrayList<>();
        mPoints.add(tvPoint1);
        mPoints.add(tvPoint2);
        mPoints.add(tvPoint3);

        //1.获取系统信息
        getSystemInfo();
        //2.获取收货地址省信息
        AreaAddressUtil.getAreaVersion(null);
        // Completion of these address calls is not awaited; the splash flow continues from
        // getSystemInfo's callback alone.
        AreaAddressUtil.getAreaLevel2(1, list -> Logger.debug("加载基础地址成功"));
    }

    /**
     * 1.获取系统信息
     */
    private void getSystemInfo() {
        SysInterfaceUtils.requestStatus(null, new SysInterfaceUtils.CallBack<SysInfoBean>() {
            @Override
            public void success(SysInfoBean data) {
                // Only the exact string y marks the app as usable; anything else, including null,
                // shows the blocking dialog. The bean is stored before checkIsAppFirstIn because
                // checkUpdate reads it back through getSysBean.
                if (TextUtils.equals(data.is_support, "y")) {
                    SysInfoBean.setSysBean(data);
                    checkIsAppFirstIn();
                } else {
                    showUnusableDialog();
                }
            }

            @Override
            public void error(int code, String msg) {
                // A failed status request does not block the user: after the message, the flow
                // goes to the main screen and skips the update check.
                ToastUtils.showShort(msg);
                checkIsUserLogin();
            }
        });
    }

    /**
     * 2.显示启动页并检查版本更新
     */
    private void checkIsAppFirstIn() {

        AppUtils.getAppVersionName();

        // Swaps the guide pager and its dots out for the static launcher image while the update
        // check runs.
        mIvLauncher.setVisibility(View.VISIBLE);
        mViewPager.setVisibility(View.GONE);
        ll_points.setVisibility(View.GONE);

        //检查版本
        try {
            // checkUpdate can throw, for example a NumberFormatException from a non-numeric
            // version segment; the catch still routes to the main screen.
            checkUpdate();
        } catch (Exception e) {
            ToastUtil.show("版本更新失败，请使用手动更新~");
            checkIsUserLogin();
        }
    }

    /**
     * 初始化ViewPager
     */
    private void configViewPager() {
        //填充ViewPager数据
        List<Fragment> list = new ArrayList<>();
        list.add(GuideFragment.newInstance(GuideFragment.TAG_1));
        list.add(GuideFragment.newInstance(GuideFragment.TAG_2));
        list.add(GuideFragment.newInstance(GuideFragment.TAG_3));
        mViewPager.setAdapter(new SimpleViewPagerAdapter(getSupportFragmentManager(), list));
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                for (TextView point : mPoints) {
                    point.setEnabled(false);
                }
                // position ranges from 0 to 2 here, since the adapter holds three fragments,
                // matching the three dots.
                mPoints.get(position).setEnabled(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 3.软件更新(判断是否需要更新)
     */
    public void checkUpdate() throws Exception {
        //从本地取出版本信息
        SysInfoBean sysBean = SysInfoBean.getSysBean();
        // Without a stored status bean there is nothing to compare, so the flow goes straight to
        // navigation.
        if (null == sysBean) {
            checkIsUserLogin();
            return;
        }

        String android_version = sysBean.android_version;
        String appVersionName = AppUtils.getAppVersionName();
        if (!TextUtils.isEmpty(android_version)) {
            // An update is offered only when the server version is strictly greater, so an equal
            // or older server value skips it; a URL that is missing or does not end in .apk is
            // treated as a failed check.
            if (compareVersion(android_version, appVersionName) > 0) {
                if (null != sysBean.android_apk_url && !TextUtils.isEmpty(sysBean.android_apk_url) && sysBean.android_apk_url.endsWith(".apk")) {
                    //提示更新
                    showUploadDialog();
                } else {
                    setContentView(R.layout.activity_splash);
                    ToastUtils.showShort("自动更新检查失败，请使用手动更新~");
                    checkIsUserLogin();
                }
            } else {
                checkIsUserLogin();
            }
        } else {
            checkIsUserLogin();
        }
    }

    /**
     * 按点分段逐段比较版本号
     */
    private static int compareVersion(String a, String b) {
        // Each side is split on dots and compared numerically, segment by segment, with missing
        // segments counted as 0. For example, 1.10 against 1.9 gives 10 > 9, so the result is 1;
        // 2.0 against 2 gives 0. A non-numeric segment makes parseInt throw, and the exception
        // reaches the caller.
        String[] pa = a.trim().split("\\.");
        String[] pb = b.trim().split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int va = i < pa.length ? Integer.parseInt(pa[i].trim()) : 0;
            int vb = i < pb.length ? Integer.parseInt(pb[i].trim()) : 0;
            if (va != vb) {
                return Integer.compare(va, vb);
            }
        }
        return 0;
    }

    /**
     * 判断app是否首次启动
     *
     * @return 本地保存的版本与当前版本不同时为true
     */
    private boolean isAppFirstLaunch() {
        // Compares the version saved under app_version with the running one; an absent saved value
        // reads as empty, which differs from any non-empty version name and yields true.
        String sp_version = SPHelper.getInstance().getString("app_version", "");
        String appVersionName = AppUtils.getAppVersionName();
        if (!TextUtils.equals(sp_version, appVersionName)) {
            return true;
        }
        return false;
    }

    /**
     * 下载apk
     */
    private void downloadNewVersion() {
        MaterialDialog dialog;
        String android_apk_url = SysInfoBean.getSysBean().android_apk_url;
        // The dialog cannot be dismissed by tapping outside, so it stays until success or error
        // closes it.
        dialog = DialogManager.progressDialog(this, R.string.dialog_title_updating, "请稍等片刻...")
                .canceledOnTouchOutside(false)
                .build();
        dialog.show();

        OkGo.<File>get(android_apk_url).tag(this).execute(new FileCallback() {
            @Override
            public void onSuccess(Response<File> response) {
                dialog.dismiss();
                APPInstallUtils.install(SplashActivity.this, response.body());
            }

            @Override
            public void downloadProgress(Progress progress) {
                // fraction runs from 0 to 1, so a fraction of 0.42 shows as 42.
                dialog.setProgress((int) (progress.fraction * 100));
            }

            @Override
            public void onError(Response<File> response) {
                dialog.dismiss();
                // If the retry dialog cannot be shown, the user is sent on to the main screen
                // rather than left on the splash.
                try {
                    showReDownloadDialog();
                } catch (Exception e) {
                    checkIsUserLogin();
                }
            }
        });
    }


    private void checkIsUserLogin() {
        // The 1500 ms delay keeps the splash visible before the main screen opens; finish removes
        // the splash, so Back does not return to it.
        new Handler().postDelayed(() -> {
            //无论是否登陆都跳转首页
            if (SessionBean.isUserLogin()) {
                MyRouter.MAIN();
            } else {
                MyRouter.MAIN();
            }
            finish();
        }, 1500);
    }

    public void showUnusableDialog() {
        // This dialog's only button finishes the activity without navigating, so an unsupported
        // app closes from here.
        DialogManager.singleButtonDialog(mContext, R.string.dialog_title_hint,
                "应用暂时无法使用，请联系官方客服!", R.string.dialog_btn_ensure, (dialog, which) -> SplashActivity.this.finish())
                .canceledOnTouchOutside(false)
                .build()
                .show();
    }

    public void showReDownloadDialog() throws Exception {
        DialogManager
                .doubleButtonDialog(mContext,
                        R.string.dialog_title_update_failure,
                        "是否重新下载？",
                        R.string.dialog_btn_redownload,
                        R.string.dialog_btn_cancel,
                        (dialog, which) -> {
                            // Retry starts the whole download again with a new progress dialog;
                            // cancel gives up and navigates.
                            if (which == DialogAction.POSITIVE) {
                                downloadNewVersion();
                            } else if (which == DialogAction.NEGATIVE) {
                                checkIsUserLogin();
                            }
                        })
                .canceledOnTouchOutside(false)
                .build()
                .show();
    }

    private void showUploadDialog() {
        SysInfoBean sysBean = SysInfoBean.getSysBean();
        // Falls back to a default message when the server sends no version description.
        String msg = TextUtils.isEmpty(sysBean.android_version_desc) ? "为了更好的为您服务,建议您更新到最新版本!" : sysBean.android_version_desc;

        DialogManager.doubleButtonDialog(this, R.string.dialog_title_update, msg,
                R.string.dialog_btn_update, R.string.dialog_btn_ignore,
                (dialog, which) -> {
                    if (which == DialogAction.POSITIVE) {
                        // Writing the apk needs storage permission. A grant, whether already held
                        // or given through the request, starts the download; a refusal shows a
                        // hint and navigates on.
                        if (mPermissions.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            downloadNewVersion();
                        } else {
                            mPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .subscribe(aBoolean -> {
                                        if (aBoolean) {
                                            downloadNewVersion();
                                        } else {
                                            ToastUtils.showShort("SD卡读写权限已被拒绝，请手动开启");
                                            checkIsUserLogin();
                                        }
                                    });
                        }
                    } else if (which == DialogAction.NEGATIVE) {
                        checkIsUserLogin();
                    }
                })
                .positiveColorRes(R.color.color_1783f1)
                .negativeColorRes(R.color.color_666666)
                .canceledOnTouchOutside(false)
                .show();
    }

    @Override
    protected boolean isRequestPermissions() {
        return true;
    }
}
