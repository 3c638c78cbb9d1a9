/*
 * Base activity that runs a fixed setup in onCreate and undoes it in onDestroy. onCreate sets
 * window flags and orientation, calls the hooks beforeContentView, initContentView,
 * beforeInitView, initView and loadData in that order, and binds ButterKnife, registers with
 * EventBus and creates the loading dialog between them. onDestroy unregisters from EventBus,
 * cancels OkGo requests tagged with this activity, removes the activity from AppManager, unbinds
 * the views and hides the dialog. onResume adds a watermark on screens other than the excluded
 * splash, login and register activities.
 */
package com.zalvevio.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lzy.okgo.OkGo;
import com.orhanobut.logger.Logger;
import com.zalvevio.R;
import com.zalvevio.helper.AppManager;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.helper.SysInfoBean;
import com.zalvevio.http.LoadingDialog;
import com.zalvevio.ui.guide.SplashActivity;
import com.zalvevio.ui.login.LoginActivity;
import com.zalvevio.ui.login.PwdLoginActivity;
import com.zalvevio.ui.login.RegisterActivity;
import com.zalvevio.ui.login.SMSLogin2Activity;
import com.zalvevio.ui.login.SMSLoginActivity;
import com.zalvevio.utils.Watermark;
import com.tbruyelle.rxpermissions2.RxPermissions;

import org.simple.eventbus.EventBus;

public abstract class BaseActivity extends com.galvero.baseproject.base.BaseActivity {

    /**
     * Title bar views stay null until a subclass calls initTitlebar, and any id missing from the
     * layout leaves its field null.
     */
    protected ImageView ic_back;
    protected TextView tv_left_title;
    protected TextView tv_title;
    protected TextView tv_handle;
    protected ImageView iv_right_title;
    protected View title_line;
    protected LinearLayout activity_toolbar;
    /**
     * Start values for subclass paging: page index 1, page size 10.
     */
    protected int pageIndex = 1;
    protected int limit = 10;
    /**
     * Simple name of the runtime subclass, so the log lines in onCreate and onDestroy name the
     * actual screen.
     */
    protected final String TAG = this.getClass().getSimpleName();
    private LoadingDialog loadingDialog;
    public Context mContext;
    /**
     * Set once the watermark is shown so later onResume calls don't add it again; cleared whenever
     * no session exists.
     */
    private boolean isWater = false;

    /**
     * Null unless isRequestPermissions returns true, because onCreate creates it only in that
     * case.
     */
    public RxPermissions mPermissions;
    private Unbinder mUnbinder;


    /**
     * Locks the screen to portrait by default; a subclass returns false here to leave orientation
     * unlocked.
     */
    protected boolean isApplyPortraitScreen() {
        return true;
    }


    protected boolean isRequestPermissions() {
        return false;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("activityTag","name===="+TAG);
        mContext = this;
        // requestWindowFeature must run before content is set, so it comes ahead of
        // initContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
                | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        if (isApplyPortraitScreen()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (isRequestPermissions()) {
            mPermissions = new RxPermissions(this);
        }
        AppManager.getAppManager().addActivity(this);
        beforeContentView();
        initContentView();
        // Binding follows initContentView because ButterKnife looks views up in the content just
        // set, and initView can then use the bound fields.
        EventBus.getDefault().register(this);
        mUnbinder = ButterKnife.bind(this);
        beforeInitView();
        // The dialog is created before initView and loadData so that either one can call
        // showLoaidng.
        initLoadingDialog();
        initView();
        loadData();
    }

    protected abstract void initView();

    protected void beforeInitView() {
    }

    protected void loadData() {
    }

    protected abstract void initContentView();

    protected void beforeContentView() {
    }

    /**
     * onCreate does not call this; a subclass whose layout has the title bar calls it, and that
     * also lets onStart set up the back button.
     */
    protected void initTitlebar(){
        try {
            ic_back = (ImageView)findViewById(R.id.ic_back);
            tv_left_title = (TextView)findViewById(R.id.tv_left_title);
            tv_title = (TextView)findViewById(R.id.tv_title);
            tv_handle = (TextView)findViewById(R.id.tv_handle);
            iv_right_title = (ImageView)findViewById(R.id.iv_right_title);
            title_line = (View)findViewById(R.id.title_line);
            activity_toolbar = (LinearLayout)findViewById(R.id.activity_toolbar);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        // ic_back is non-null only after initTitlebar found it; the back click then finishes
        // through AppManager and the keyboard is hidden, and screens without it skip both.
        if (ic_back!=null){
            ic_back.setOnClickListener(view -> AppManager.getAppManager().finishActivity());
            hideInput();
        }
    }

    @Override
    protected void onDestroy() {
        Logger.e(TAG + "<<<<onDestroy");
        // EventBus and the tagged OkGo requests are stopped first, so no callback reaches a screen
        // that is being torn down.
        EventBus.getDefault().unregister(this);
        OkGo.getInstance().cancelTag(this);
        AppManager.getAppManager().finishActivity(this);
        super.onDestroy();
        mUnbinder.unbind();
        hideLoaidng();

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!(this instanceof LoginActivity) && !(this instanceof SplashActivity)
                && !(this instanceof RegisterActivity)
                && !(this instanceof SMSLogin2Activity) && !(this instanceof SMSLoginActivity)
                && !(this instanceof PwdLoginActivity) && !(this instanceof LoginActivity)) {
            SysInfoBean sysInfoBean=SysInfoBean.getSysBean();
            SessionBean sessionBean = SessionBean.getCurrentUser();
            // The watermark is shown only if it isn't already shown, a session exists and the
            // watermark text is non-empty. Example: the first resume after login adds it and sets
            // isWater, so later resumes skip it. After logout sessionBean is null, isWater resets,
            // and the first resume after the next login adds it again.
            if (!isWater && sessionBean != null && sysInfoBean!=null && !TextUtils.isEmpty(sysInfoBean.watermark)) {
                Watermark.getInstance()

                        .setText(sysInfoBean.watermark)

                        .setTextColor(0x26666666)

                        .setTextSize(8)

                        .setRotation(-45)

                        .show(BaseActivity.this);
                isWater = true;
            }
            if(sessionBean==null) {
                isWater = false;
            }

        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    private void initLoadingDialog() {
        loadingDialog = new LoadingDialog(this, R.style.loadingDialogStyle);
        loadingDialog.setCanceledOnTouchOutside(false);
    }

    /**
     * The isShowing check stops repeated calls from showing the dialog twice; exceptions are
     * printed and dropped.
     */
    public void showLoaidng() {
        try {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Dismisses without checking isShowing and swallows any exception, which also covers the call
     * from onDestroy.
     */
    public void hideLoaidng() {

        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showInput(EditText editText) {
        // Focus is requested first because showSoftInput acts on the focused view.
        editText.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window's decor exists, and then there is no window
        // token to hide the keyboard from.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }
}
