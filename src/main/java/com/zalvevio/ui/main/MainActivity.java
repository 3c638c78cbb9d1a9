/*
 * Main screen with five bottom tabs, each backed by a fragment in a view pager. On first launch, a
 * stored flag decides whether the privacy-policy dialog is shown. Accepting the dialog stores the
 * flag, runs the SDK initialisers and only then builds the pager; declining closes the activity.
 * Every onResume refreshes the unread-message badge and the user info, then asks the server for
 * app info, which either blocks the app or refreshes the home page and cart. Tab 2 needs a login:
 * lastPosition remembers where to fall back to, and onRestart completes or undoes the switch when
 * the user comes back.
 */
package com.zalvevio.ui.main;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.mob.MobSDK;
import com.zalvevio.MainApp;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.base.BaseFragment;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.helper.SysInfoBean;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.helper.observer.event.DefaultEvent;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.JsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.router.MyRouter;
import com.zalvevio.ui.main.categroy.CategoryFragment;
import com.zalvevio.ui.main.friends.FriendsFragment;
import com.zalvevio.ui.main.home2.HomeTabFragment;
import com.zalvevio.utils.TencentManager;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.Tools;
import com.zalvevio.views.AppProtocolDialog;
import com.zalvevio.views.AskDialog;
import com.zalvevio.views.DialogManager;
import com.zalvevio.views.UnScrollableViewPager;
import com.galvero.baseproject.utils.SharedPreferencesHelper;
import com.galvero.baseproject.utils.StringUtil;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

@Route(path = "/sys/main")
public class MainActivity extends BaseActivity implements TencentLocationListener {

    @BindView(R.id.viewPager)
    UnScrollableViewPager mViewPager;
    @BindView(R.id.tablayout)
    CommonTabLayout mTablayout;
    /**
     * The last tab the pager actually moved to; the login prompt for tab 2 restores the tab bar
     * and pager to this value on cancel or back.
     */
    private int lastPosition ;
    private List<Fragment> mFragments = new ArrayList<>();
    private Fragment mIndexFragment , mCategoryFragment, mFriendsFragment, mShopCarFragment, mPersonalFragment;
    /**
     * The tab most recently tapped, set even when the login prompt then blocks the switch;
     * onRestart and loadDataInTime read it.
     */
    private int currentPosition ;
    private FragmentManager fm = getSupportFragmentManager();
    /**
     * Starts at 0, so the first back press is always more than 1500 ms after it and only shows the
     * exit hint.
     */
    private long mExitTime;
    private UserInfoBean mLastUser;
    private boolean isRunAdvDialogTag = false;


    /**
     * Titles and the two icon arrays are parallel: index i in each belongs to the same tab.
     * configureTablayout indexes all three by the title count, so they must stay the same length
     * and in the same order as the fragments added in configureViewPager.
     */
    private String[] mTitles = {"首页", "分类", "特卖圈", "购物车", "我的"};
    private int[] mIconUnselectIds = {
            R.drawable.tab_home_n, R.drawable.tab_search_n,
            R.drawable.tab_gwuq_n, R.drawable.tab_cart_n,R.drawable.tab_mine_n};
    private int[] mIconSelectIds = {
            R.drawable.tab_home_s, R.drawable.tab_search_s,
            R.drawable.tab_gwuq_s, R.drawable.tab_cart_s,R.drawable.tab_mine_s};
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @Override
    protected void initContentView() {
        //设置黑色字体
        Tools.transparencyBar(this);
        Tools.StatusBarLightMode(this);
        setContentView(R.layout.activity_main);
    }

    @Override
    protected void initView() {
        mLastUser = UserInfoBean.getCurrentUserInfo();

        // 底部tablayout
        configureTablayout();

        // Acceptance of the privacy dialog is stored as key_init_protoco in the sp_question
        // preferences file and defaults to false.
        final SharedPreferencesHelper spHelper = new SharedPreferencesHelper(mContext, "sp_question");
        boolean isInitProtoco = (boolean) spHelper.getSharedPreference("key_init_protoco", false);
        // If nothing is stored yet but the cached system info has no policy text, the pager is
        // built without running the SDK initialisers and without storing the flag, so the same
        // check runs again on the next launch.
        if (!isInitProtoco) {
            SysInfoBean info = SysInfoBean.getSysBean();
            if (info != null && !StringUtil.isEmpty(info.privacy_policy_msg)) {
                AppProtocolDialog dialog = new AppProtocolDialog(mContext,
                        info.privacy_policy_msg);
                dialog.setClicklistener(new AppProtocolDialog.ClickListenerInterface() {
                    @Override
                    public void doConfirm() {
                        // The flag is stored before the SDKs are initialised, and the pager is
                        // built only after they finish, so no tab fragment exists before
                        // initialisation.
                        spHelper.put("key_init_protoco", true);

                        showLoaidng();
                        // 授权后初始化
                        //初始化阿里联盟
                        MainApp.initALBC();
                        //初始化友盟
                        MainApp.initUmeng();
                        //分享
                        MobSDK.submitPolicyGrantResult(true, null);
                        //mob分享
                        MobSDK.init(MainApp.getInstance());

                        hideLoaidng();
                        configureViewPager();
                    }

                    @Override
                    public void doCancel() {
                        // Declining the policy closes the activity without building the pager.
                        MainActivity.this.finish();
                    }
                });
                dialog.show();
            } else {
                configureViewPager();
            }
        } else {
            // 授权后初始化
            //初始化阿里联盟
            MainApp.initALBC();
            //初始化友盟
            MainApp.initUmeng();
            //分享
            MobSDK.submitPolicyGrantResult(true, null);
            //mob分享
            MobSDK.init(MainApp.getInstance());

            configureViewPager();
        }

    }

    /**
     * Sends user_id only when a session with a positive id exists. A failed request closes the
     * activity. A reply whose is_support is anything but exactly "y" shows the blocking dialog. A
     * supported reply refreshes the home page and cart and requests the user info again, so on
     * resume the user info is requested twice.
     */
    private void getSystemInfo() {
        Map<String, String> paramsMap = new HashMap<>();
        SessionBean sessionBean = SessionBean.getCurrentUser();
        if (sessionBean != null && sessionBean.user_id > 0) {
            paramsMap.put("user_id", sessionBean.user_id + "");
        }
        HttpUtil.doRequest("/api/app/info", paramsMap)
                .execute(new JsonCallback<ResponseDataBean<SysInfoBean>>() {

                    @Override
                    public void onError(int errCode, String errMsg) {
                        finish();
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<SysInfoBean> bean) {
                        if (!TextUtils.equals(bean.data.is_support, "y")) {
                            showUnusableDialog();
                        } else {
                            refreshMain();
                            loadUserInfo();
                        }
                    }

                });
    }


    private void refreshMain() {
        refreshHomePage();
        refreshShopCar();
    }

    /**
     * Posts to the event_refresh_cart tag; the refresh happens in whichever subscriber handles
     * that tag.
     */
    private void refreshShopCar() {
        EventBus.getDefault().post(new DefaultEvent(), "event_refresh_cart");
    }


    /**
     * Records a home refresh that was put off while the home tab was hidden; selecting tab 0
     * consumes it.
     */
    private boolean isShouldRefreshHome = false;

    /**
     * If the home fragment exists but is hidden, the refresh waits for the next switch to tab 0.
     * Otherwise it runs now; with no fragment yet, the cast in loadHomeDatas fails inside its
     * catch, so nothing loads.
     */
    public void refreshHomePage() {
        if (mIndexFragment != null
                && !((BaseFragment) mIndexFragment).getIsVisible()) {
            isShouldRefreshHome = true;
        } else {
            loadHomeDatas();
        }
    }

    /**
     * 请求主页数据
     */
    private void loadHomeDatas() {
        // The cast and call are wrapped, so a null or differently typed fragment only prints a
        // stack trace.
        try {
            ((HomeTabFragment) mIndexFragment).getIndexData(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dialog's only button closes the activity, so while is_support is not "y" the app cannot
     * be used.
     */
    public void showUnusableDialog() {
        DialogManager.singleButtonDialog(mContext,
                R.string.dialog_title_hint, "应用暂时无法使用，请联系官方客服!",
                R.string.dialog_btn_ensure, (dialog, action) -> {
                    finish();
                }).build().show();

    }


    @Override
    public void onResume() {
        super.onResume();
        loadDataInTime();
        if (isRunAdvDialogTag) {
            isRunAdvDialogTag = false;
        }
        getSystemInfo();

    }


    private void loadDataInTime() {
        loadMessages();
        loadUserInfo();

        // The wallet refresh runs only when the last tab (index 4 for five titles) was the one
        // most recently tapped.
        if (currentPosition == mTitles.length - 1) {
            if (mPersonalFragment != null) {
                try {
                    ((MineFragment) mPersonalFragment).getWalletMsg();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showMsg(String msg) {
        // The reply is treated as a count string: "3" gives true, while "0" or an empty or null
        // value gives false.
        boolean isShowMsg = !StringUtil.isEmpty(msg) && !"0".equals(msg);
        // Both the profile fragment and the home fragment get the same flag, and each cast is
        // guarded separately, so one failing does not skip the other.
        if (mPersonalFragment != null) {
            try {
                ((MineFragment) mPersonalFragment).onGetMsgCount(isShowMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mIndexFragment != null) {
            try {
                ((HomeTabFragment) mIndexFragment).onGetMsgCount(isShowMsg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void loadMessages() {
        SysInterfaceUtils.requestUnreadMsgCount(MainActivity.this, new SysInterfaceUtils.CallBack<String>() {
            @Override
            public void success(String content) {
                showMsg(content);
            }

            // Errors are ignored, so the badge keeps its previous state.
            @Override
            public void error(int errCode, String errMsg) {
            }
        });
    }

    private void loadUserInfo() {
        SysInterfaceUtils.requestUserInfo(null, null);
    }


    /**
     * Builds one tab entity per title, then handles taps. Tab 2 without a login shows a prompt
     * instead of switching. Every other tab, or any tab with a login, moves the pager, updates
     * lastPosition and runs a pending home refresh when tab 0 is chosen.
     */
    private void configureTablayout() {
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i]));
        }
        mTablayout.setTabData(mTabEntities);
        mTablayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                currentPosition = position;

                if(!SessionBean.isUserLogin()){
                    if(position==2){
                        AskDialog askDialog=new AskDialog(MainActivity.this);
                        askDialog.show();
                        askDialog.setCancelTXTColor(0xFF666666);
                        askDialog.setCancelTxt("取消");
                        askDialog.setConfirmTxt("登录");
                        askDialog.setWarningTitle("是否登录？");
                        // Touching outside does not dismiss the prompt, so the user must confirm,
                        // cancel or press back.
                        askDialog.setCanceledOnTouchOutside(false);
                        askDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // On the first back press the tab bar and pager go back to
                                // lastPosition. Returning false lets the dialog's normal back
                                // handling run, and any other key is consumed.
                                if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                                    mTablayout.setCurrentTab(lastPosition);
                                    mViewPager.setCurrentItem(lastPosition);
                                    return false;
                                }
                                return true;
                            }
                        });
                        askDialog.setClicklistener(new AskDialog.ClickListenerInterface() {

                            @Override
                            public void doConfirm() {
                                // Confirming only opens login and leaves the tab bar as it is;
                                // onRestart settles the tab when the user comes back.
                                MyRouter.LOGIN();
                            }

                            @Override
                            public void doCancel() {
                                mTablayout.setCurrentTab(lastPosition);
                                mViewPager.setCurrentItem(lastPosition);
                            }
                        });
                    } else{
                        mViewPager.setCurrentItem(position);
                        lastPosition = position;
                        if (position == 0) {
                            if (isShouldRefreshHome) {
                                isShouldRefreshHome = false;
                                loadHomeDatas();
                            }
                        }
                    }
                }else{
                    mViewPager.setCurrentItem(position);
                    lastPosition = position;
                    if (position == 0) {
                        if (isShouldRefreshHome) {
                            isShouldRefreshHome = false;
                            loadHomeDatas();
                        }
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if(currentPosition==2){
            if(!SessionBean.isUserLogin()){
                mTablayout.setCurrentTab(lastPosition);
            }else {
                mViewPager.setCurrentItem(currentPosition);
                mTablayout.setCurrentTab(currentPosition);
            }
        }
    }

    /**
     * Adds the five fragments in the same order as mTitles. An offscreen limit of 4 with five
     * pages keeps every page around, so the fragment fields used by the casts elsewhere stay
     * attached.
     */
    private void configureViewPager() {
        mIndexFragment = HomeTabFragment.newInstance();
        mCategoryFragment = new CategoryFragment();
        mFriendsFragment = FriendsFragment.getIns("特卖圈");
        mShopCarFragment = CartFragment.getIns("购物车");
        mPersonalFragment = MineFragment.getIns("我的");// 我的

        mFragments.add(mIndexFragment);
        mFragments.add(mCategoryFragment);
        mFragments.add(mFriendsFragment);
        mFragments.add(mShopCarFragment);
        mFragments.add(mPersonalFragment);

        mViewPager.setAdapter(new MyPagerAdapter(fm));
        mViewPager.setOffscreenPageLimit(4);
    }

    @Override
    public void onLocationChanged(TencentLocation tencentLocation, int error, String s) {
        // Only error code 0 stores the location, and updates are then removed, so a single
        // successful fix ends the listening.
        if (error == 0) {
            TencentManager.getInstance().setTencentLocation(tencentLocation);
            TencentLocationManager.getInstance(mContext).removeUpdates(this);
        }
    }

    @Override
    public void onStatusUpdate(String s, int i, String s1) {
        // Shows a toast only for the wifi status name with status value 5.
        if (s.equals("wifi")) {
            if (i == 5) {
                ToastUtil.show("请打开位置开关！");
            }
        }
    }

    /**
     * Handler for the toMainActivity tag: moves the pager and tab bar to the posted index with no
     * login check and without changing lastPosition.
     */
    @Subscriber(tag = "toMainActivity", mode = ThreadMode.MAIN)
    void toShopCar(Integer index) {
        mViewPager.setCurrentItem(index);
        mTablayout.setCurrentTab(index);
    }

    /**
     * Handler for the user_change tag; the refresh follows the same deferral rule as
     * refreshHomePage.
     */
    @Subscriber(tag = "user_change", mode = ThreadMode.MAIN)
    void refreshByUserchange(DefaultEvent eventData) {
        refreshHomePage();
    }


    /**
     * Serves pages straight from mFragments; it is attached only after configureViewPager has
     * filled the list.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }
    }

    private class TabEntity implements CustomTabEntity {
        public String title;
        public int selectedIcon;
        public int unSelectedIcon;

        public TabEntity(String title, int selectedIcon, int unSelectedIcon) {
            this.title = title;
            this.selectedIcon = selectedIcon;
            this.unSelectedIcon = unSelectedIcon;
        }

        @Override
        public String getTabTitle() {
            return title;
        }

        @Override
        public int getTabSelectedIcon() {
            return selectedIcon;
        }

        @Override
        public int getTabUnselectedIcon() {
            return unSelectedIcon;
        }
    }

    /**
     * Public switch with no login check, like the toMainActivity handler; it leaves lastPosition
     * and currentPosition unchanged.
     */
    public void changeTab(int currentItem) {
        mViewPager.setCurrentItem(currentItem);
        mTablayout.setCurrentTab(currentItem);
    }

    @Override
    public void onBackPressed() {
        // Two presses within 1500 ms exit. Example: a press at t shows the hint; another at t+1000
        // gives a difference of 1000, which is not over 1500, so the activity closes; a press at
        // t+2000 instead shows the hint again and resets the timer.
        if ((System.currentTimeMillis() - mExitTime) > 1500) {
            ToastUtil.show("再按一次退出程序");
            mExitTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected boolean isRequestPermissions() {
        return true;
    }
}
