/*
 * Builds the "mine" tab, which shows either a login panel or the user's profile, a four-column
 * function menu, order-status badges and a recommended-goods list. initView wires the views and
 * creates the adapters before it fills them, and onResume refreshes the wallet, user info,
 * recommendations and order counts on every visit. The login state reaches the screen in two ways:
 * a LoginObserver registered with SessionBean toggles the panels, and EventBus subscribers
 * re-render the profile or reload goods. MenuAdapter calls back into checkLogin, extract and the
 * Taobao helpers here, so those stay package-visible.
 */
package com.zalvevio.ui.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ali.auth.third.core.model.Session;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalvevio.R;
import com.zalvevio.base.BaseFragment;
import com.zalvevio.beans.ThematicItemBean;
import com.zalvevio.beans.ThemeCatBean;
import com.zalvevio.beans.purse.PurseSalaryBean;
import com.zalvevio.beans.statistics.OrderStatisticsBean;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.helper.UserInfoBean;
import com.zalvevio.helper.observer.LoginObserver;
import com.zalvevio.helper.observer.event.DefaultEvent;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.JsonCallback;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.router.MyRouter;
import com.zalvevio.ui.special.ThematicAdapter;
import com.zalvevio.utils.AlertUtil;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.Tools;
import com.zalvevio.utils.WareUtils;
import com.zalvevio.utils.glide.GlideUtil;
import com.galvero.baseproject.utils.PixUtils;
import com.galvero.baseproject.utils.StringUtil;
import com.galvero.baseproject.views.CircleImageView;
import com.galvero.baseproject.views.ObservableScrollView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Most user-only actions share one gate: if the session is not logged in, a toast is shown and the
 * user is routed to login instead of the target page.
 */
public class MineFragment extends BaseFragment {


    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.tv_openNickName)
    TextView tvOpenNickName;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tvYqmView)
    TextView tvYqmView;
    @BindView(R.id.tv_setting)
    TextView tvSetting;
    @BindView(R.id.tv_dshstatus)
    TextView tvDshStatus;
    @BindView(R.id.tv_dfkstatus)
    TextView tvDfkStatus;
    @BindView(R.id.tv_pjiastatus)
    TextView tvPjiaStatus;
    @BindView(R.id.tv_tkshstatus)
    TextView tvTkshStatus;
    @BindView(R.id.tv_dfahstatus)
    TextView tvDfahstatus;
    @BindView(R.id.tv_myExtension)
    TextView tvMyExtension;
    @BindView(R.id.msg_point)
    TextView msgPoint;
    @BindView(R.id.rv_extensions)
    RecyclerView rvExtensions;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.rv_guessLike)
    RecyclerView rvGuessLike;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;
    @BindView(R.id.ll_loginView)
    LinearLayout llLoginView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;

    @BindView(R.id.ll_xjhy)
    LinearLayout ll_xjhy;

    @BindView(R.id.v_show)
    View vShow;

    /**
     * Holds the view binding for this fragment; it is never assigned or unbound within this class.
     */
    Unbinder unbinder;
    /**
     * Holds the MenuAdapter created in initAdapter. showUIDefault and showUserUI both reset its
     * data, so it must exist before either of them runs.
     */
    private BaseQuickAdapter bestSelectAdapter;
    /**
     * Mirrors AlibcLogin.isLogin() after each bind or unbind callback from WareUtils.
     */
    private boolean bindTB;

    /**
     * Factory that stores the given tag on the new instance before the framework attaches it.
     */
    public static Fragment getIns(String tag){
         MineFragment fragment=new MineFragment();
         fragment.mTag=tag;
        return fragment;
    }
    @Override
    protected int initContentView() {
        return R.layout.fragment_mine;
    }

    @Override
    protected void initView(View view) {
        Tools.setTitleModeShow(getActivity(),vShow);
        // Auto open type is used for later trade page launches.
        alibcShowParams = new AlibcShowParams(OpenType.Auto);

        // Making llMine focusable and asking for focus keeps focus on the container rather than on
        // a child view when the screen opens.
        llMine.setFocusable(true);
        llMine.requestFocus();
        llMine.setFocusableInTouchMode(true);

        // The scroll listener and the login observer are wired before the adapters are built.
        setAllwaysReload(true);
        registerObserver();
        // initAdapter must run before updateUserMsg below, because both of the rendering branches
        // it takes call bestSelectAdapter.setNewData.
        initAdapter();

        // 标题栏背景随滚动距离逐渐变为不透明
        scrollView.setOnScollChangedListener(new ObservableScrollView.OnScollChangedListener() {
            @Override
            public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
                // Alpha rises linearly over the first title-bar height of scrolling. For example,
                // with a height of 100 and y = 50, the scale is 0.5 and the alpha is 127 after
                // truncation. If the height is still 0 before layout, the middle branch cannot
                // match, so the division never runs and the bar is opaque.
                int llTitleHeight = llTitle.getHeight();
                if (y <= 0) {
                    llTitle.setBackgroundColor(Color.argb(0, 247, 117, 17));
                } else if (y > 0 && y <= llTitleHeight) {
                    float scale = (float) y / llTitleHeight;
                    float alpha = (255 * scale);
                    llTitle.setBackgroundColor(Color.argb((int) alpha, 181, 30, 29));
                } else {
                    llTitle.setBackgroundColor(Color.argb(255, 181, 30, 29));
                }
            }
        });
        // Renders the current state at once, because the observer only reports later changes.
        onLoginStatusChanged(SessionBean.isUserLogin());
        updateUserMsg(UserInfoBean.getCurrentUserInfo());
        refreshLayout.setOnRefreshListener(() -> {
            refresh();
        });
        // The first recommendation load runs without a loading dialog.
        getRecommendGoods(0,false);

        LinearLayout ll_my_orders_layout = (LinearLayout) mContentView.findViewById(R.id.ll_my_orders_layout);
        // Each child of the order row gets its own listener, and its index picks the order list.
        // Indexes 0 to 4 open ORDER_MY_LIST with 1 to 5 as the first argument, while "view all"
        // passes 0. A child past index 4 only runs the login check.
        for (int i = 0; i < ll_my_orders_layout.getChildCount(); i++){

            // The index is copied into a final local so that the anonymous listener can capture
            // it.
            final int position = i;
            View childAt = ll_my_orders_layout.getChildAt(position);
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(checkLogin("请登录！")) return;
                    switch (position){
                        case 0:
                            MyRouter.ORDER_MY_LIST(1,0);
                            break;
                        case 1:
                            MyRouter.ORDER_MY_LIST(2,0);
                            break;
                        case 2:
                            MyRouter.ORDER_MY_LIST(3,0);
                            break;
                        case 3:
                            MyRouter.ORDER_MY_LIST(4,0);
                            break;
                        case 4:
                            MyRouter.ORDER_MY_LIST(5,0);
                            break;
                    }
                }
            });
        }

    }

    /**
     * The sense is inverted: true means the user is not logged in and has already been redirected,
     * so callers return on true.
     */
    final boolean checkLogin(String msg){

        if (!SessionBean.isUserLogin()) {
            ToastUtil.show(msg);
            MyRouter.LOGIN();
            return true;
        }
        return false;
    }

    /**
     * The wallet is fetched only for a logged-in user, while user info and recommendations are
     * requested in every case. The user-info result arrives through the "refresh_user_info" event
     * rather than through a callback here.
     */
    private void refresh() {
        if (SessionBean.isUserLogin()) {
            getWalletMsg();
        }
        SysInterfaceUtils.requestUserInfo(null, null);
        getRecommendGoods(0,false);
    }

    /**
     * Both the wallet and the goods callbacks stop the pull-to-refresh spinner, whichever finishes
     * first. The null check covers a callback that arrives once the view is gone.
     */
    private void hideRefreshing() {
        if (refreshLayout != null && refreshLayout.isRefreshing())
            refreshLayout.setRefreshing(false);
    }

    /**
     * Lazy loading fetches the wallet balance only when a session exists.
     */
    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        if (SessionBean.isUserLogin()) {
            getWalletMsg();
        }
    }

    /**
     * Only the refresh spinner is touched on success. An error both stops the spinner and shows
     * the server message.
     */
    public void getWalletMsg() {
        if (!SessionBean.isUserLogin()) {
            return;
        }
        // Tagging the request with this fragment ties it to this fragment for tag-based handling
        // by the HTTP client.
        HttpUtil.doNeedSafeRequest("/api/wallet/balance", null)
                .tag(this)
                .execute(new JsonCallback<ResponseDataBean<PurseSalaryBean>>() {
                    @Override
                    public void onError(int code, String message) {
                        hideRefreshing();
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<PurseSalaryBean> response) {
                        hideRefreshing();
                    }
                });


    }

    /**
     * An inner non-static class with a private constructor, so entries are created only by this
     * fragment. MenuAdapter reads resId for the icon and name for both the label and the tap
     * action.
     */
    class MenuBean implements Serializable{

        public int resId;
        public String name;

        private MenuBean() {}
    }

    /**
     * Builds a fresh list on each call from two parallel lists filled pairwise, so index i of the
     * icons goes with index i of the labels. The ten entries fill the four-column grid as rows of
     * 4, 4 and 2.
     */
    public List<MenuBean> getMenuExtensionsV2() {
        List<MenuBean> list = new ArrayList<>();

        List<Integer> resIds = new ArrayList<>();
        List<String> resNames = new ArrayList<>();
        // The labels must match MenuAdapter's strings. "联系客服", "福利金", "佣金明细", "开票信息" and "需求建议"
        // have their own branches, and the other five go to TurnUtils.turnSpread.
        resIds.add(R.drawable.ic_yhbz);resNames.add("帮助大厅");
        resIds.add(R.drawable.ic_lxkef);resNames.add("联系客服");
        resIds.add(R.drawable.ic_zhsji);resNames.add("账号升级");

        resIds.add(R.drawable.ic_yqhy);resNames.add("邀请好友");
        resIds.add(R.drawable.ic_wdfli);resNames.add("福利金");
        resIds.add(R.drawable.ic_yjmxi);resNames.add("佣金明细");
        resIds.add(R.drawable.ic_dzgl);resNames.add("地址管理");
        resIds.add(R.drawable.ic_xiajihy);resNames.add("下级会员");
        resIds.add(R.drawable.ic_kpxinxi);resNames.add("开票信息");
        resIds.add(R.drawable.ic_wytuc);resNames.add("需求建议");
        for (int i = 0; i < resIds.size(); i++) {
            MenuBean menuBean = new MenuBean();
            menuBean.resId = resIds.get(i);
            menuBean.name = resNames.get(i);
            list.add(menuBean);
        }
        return list;
    }


    @OnClick({R.id.iv_avatar, R.id.tv_me_yj, R.id.tv_me_flij, R.id.tv_me_jfen, R.id.tv_me_wallet, R.id.tv_msg, R.id.tv_setting,

            R.id.tv_check_order_all, R.id.btn_login, R.id.btn_register,R.id.ivMeiQJump})
    public void onViewClicked(View view) {
        // Login, register, settings and customer service work without a session. Every other bound
        // view falls to the default case, which requires login.
        switch (view.getId()) {

            case R.id.btn_login:
                MyRouter.LOGIN();
                break;
            case R.id.btn_register:
                MyRouter.LOGIN_REGISTER("");
                break;
            case R.id.tv_setting:
                MyRouter.SETTING();
                break;
            case R.id.ivMeiQJump:
                Intent intent = new Intent(getContext(),KefActivity.class);
                startActivity(intent);
                break;
            default:
                if (SessionBean.isUserLogin()) {
                    switch (view.getId()) {
                        case R.id.iv_avatar:
                            MyRouter.SETTING_USER_INFO();
                            break;
                        case R.id.tv_me_flij:
                            MyRouter.USER_COUPON(false,null);
                            break;
                        case R.id.tv_me_jfen:
                            MyRouter.USER_INTEGRAL();
                            break;
                        case R.id.tv_me_wallet:
                            MyRouter.USER_BALANCE();
                            break;
                        case R.id.tv_me_yj:
                            MyRouter.USER_PURSE();
                            break;
                        case R.id.tv_check_order_all:
                            MyRouter.ORDER_MY_LIST(0, 0);
                            break;
                        case R.id.tv_msg:
                            MyRouter.MSG_CENTER();
                            break;
                    }
                } else {
                    // Any bound ID that is not listed above, such as the avatar or messages while
                    // logged out, ends here with a toast and the login page.
                    ToastUtil.show("抱歉,请先登录");
                    MyRouter.LOGIN();
                }
        }
    }


    /**
     * Cash withdrawal needs the cached user info and a bound Alipay account and real name. A
     * missing user triggers a background user-info request and asks the user to retry, a missing
     * account or name opens the Alipay binding page, and only a complete profile opens the
     * extraction page.
     */
    final void extract() {
        UserInfoBean currentUserInfo = UserInfoBean.getCurrentUserInfo();
        if (currentUserInfo == null) {
            SysInterfaceUtils.requestUserInfo(null, null);
            ToastUtil.show("用户信息获取失败，请重试");
            return;
        }
        if (currentUserInfo.alipay_account == null || TextUtils.isEmpty(currentUserInfo.alipay_account)) {
            MyRouter.BIND_ALIPAY();
        } else if (currentUserInfo.alipay_relname == null || TextUtils.isEmpty(currentUserInfo.alipay_relname)) {
            MyRouter.BIND_ALIPAY();
        } else {
            MyRouter.EXTRACT_CASH();
        }
    }

    /**
     * The cast to MainActivity fails if the host is another activity or null, and the exception is
     * printed and swallowed instead of crashing.
     */
    private void refreshHomeFragment() {
        try {
            ((MainActivity) getActivity()).refreshHomePage();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The observer is removed here so that SessionBean does not keep calling into a destroyed
        // view hierarchy.
        unregisterObserver();
    }

    /**
     * The method reference is stored in a field because each evaluation of
     * this::onLoginStatusChanged creates a new object, and unregistering needs the same instance
     * that was registered.
     */
    private LoginObserver mUserLoginObserver = this::onLoginStatusChanged;
    private void registerObserver() {
        SessionBean.getSubscriberInstance().registerObserver(mUserLoginObserver);
    }

    private void unregisterObserver() {
        SessionBean.getSubscriberInstance().unRegisterObserver(mUserLoginObserver);
    }

    /**
     * The full profile is shown only when a session exists and the user info is non-null.
     * Otherwise the login panel and blank fields are shown, and a logged-in session with null info
     * also gets a toast asking the user to log in again.
     */
    public void updateUserMsg(UserInfoBean userinfo) {
        if (SessionBean.isUserLogin() && userinfo != null) {
            showUserUI(userinfo);
        } else {
            unLoginStatus();
            showUIDefault();
            if (userinfo == null && SessionBean.isUserLogin()) {
                ToastUtil.show("获取个人信息失败，请重新登录");
            }
        }
    }

    /**
     * Clears the profile fields and loads the avatar from an empty path, then rebuilds the menu.
     * It relies on bestSelectAdapter already existing.
     */
    private void showUIDefault(){
        tvOpenNickName.setEnabled(false);

        GlideUtil.loadAvatar(getActivity(), "", ivAvatar);
        tvPhone.setText("");
        tvOpenNickName.setText("");
        tvLevel.setText("");


        bestSelectAdapter.setNewData(getMenuExtensionsV2());
    }

    /**
     * The invite-friends click on ll_xjhy is attached only when alipay_relname is empty. In the
     * other branch the click listener is removed from tvOpenNickName instead.
     */
    private void showUserUI(UserInfoBean userBean) {
        if (StringUtil.isEmpty(userBean.alipay_relname)) {
            tvOpenNickName.setEnabled(true);

            ll_xjhy.setOnClickListener(view -> {
                if(checkLogin("请登录！")) return;
                MyRouter.INVITE_FRIEND();
            });

        } else {
            tvOpenNickName.setEnabled(false);
            tvOpenNickName.setOnClickListener(null);
        }
        GlideUtil.loadAvatar(getActivity(), userBean.head_ico, ivAvatar);
        tvPhone.setText(userBean.phone);
        // The nickname view shows fans_total.
        tvOpenNickName.setText(userBean.fans_total);
        tvLevel.setText("" + userBean.group_name);
        tvYqmView.setText("邀请码：" + userBean.share_code);

        bestSelectAdapter.setNewData(getMenuExtensionsV2());
    }


    /**
     * Called by the SessionBean observer and once from initView. It only swaps which panel is
     * visible and does not re-render the profile.
     */
    public void onLoginStatusChanged(boolean isSuccess) {
        if (isSuccess) {
            loginedStatus();
        } else {
            unLoginStatus();
        }
    }

    private void unLoginStatus() {
        llLoginView.setVisibility(View.VISIBLE);
        llMine.setVisibility(View.GONE);

    }

    private void loginedStatus() {
        llLoginView.setVisibility(View.GONE);
        llMine.setVisibility(View.VISIBLE);
    }

    /**
     * The dot shows for unread messages and is removed from layout otherwise.
     */
    public void onGetMsgCount(boolean isUnRead) {
        msgPoint.setVisibility(isUnRead ? View.VISIBLE : View.GONE);
    }

    private ArrayList<ThematicItemBean> mGoodsData = new ArrayList<>();
    private ThematicAdapter mGoodsAdapter;
    private String mTag;
    /**
     * The menu grid and the goods list both turn off nested scrolling, so they scroll with the
     * outer ObservableScrollView instead of on their own.
     */
    private void initAdapter() {
        rvExtensions.setNestedScrollingEnabled(false);
        // Four columns, so the ten menu entries lay out as 4, 4 and 2.
        rvExtensions.setLayoutManager(new GridLayoutManager(mContext, 4));

        bestSelectAdapter = new MenuAdapter(this, R.layout.layout_mine_menu_item);
        rvExtensions.setAdapter(bestSelectAdapter);
        bestSelectAdapter.setNewData(getMenuExtensionsV2());


        rvGuessLike.setNestedScrollingEnabled(false);
        mGoodsAdapter = new ThematicAdapter(getActivity());
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        rvGuessLike.setLayoutManager(linearLayoutManager);
        rvGuessLike.setAdapter(mGoodsAdapter);
    }

    /**
     * Asks for confirmation before unbinding the Taobao account. The dialog cannot be dismissed by
     * back or by an outside touch, so the user must choose a button.
     */
    final void showTbCofirmDialog() {
        AlertUtil.show(getContext(), "您确定要解除当前购买淘宝商品的淘宝账号吗？", "取消", "确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int position) {
                // Only the positive button ("确认") starts the unbind, and onBindSuccessListener
                // receives the result.
                if (position == DialogInterface.BUTTON_POSITIVE) {
                   WareUtils.unBindTaobao(MineFragment.this.getActivity(),onBindSuccessListener);
                }
            }
        }).setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setMessageTextColor(getResources().getColor(R.color.color_333333))
                .setNegativeButtonTextColor(getResources().getColor(R.color.common_blue))
                .setPositiveButtonTextColor(getResources().getColor(R.color.common_blue));
    }

    /**
     * Both callbacks re-read the Alibc login state into bindTB rather than assuming the outcome of
     * the bind or unbind.
     */
    WareUtils.OnBindSuccessListener onBindSuccessListener = new WareUtils.OnBindSuccessListener() {
        @Override
        public void onBindSucc(String s) {
            AlibcLogin alibcLogin = AlibcLogin.getInstance();
            bindTB = alibcLogin.isLogin();
        }

        @Override
        public void unBindSucc() {
            AlibcLogin alibcLogin = AlibcLogin.getInstance();
            bindTB=alibcLogin.isLogin();
        }
    };
    //绑定淘宝账号（已绑定时仅提示）
    final void bindAndUpdateTaobao() {
        // A null cached user triggers a user-info request and returns with a toast. A taobao_bind
        // value of exactly "n" starts the bind, and any other value, including null, is treated as
        // already bound.
        UserInfoBean userBean = UserInfoBean.getCurrentUserInfo();
        if (userBean == null) {
            ToastUtil.show("未获取到用户信息，请重试");
            SysInterfaceUtils.requestUserInfo(null, null);
            return;
        }
        if (("n").equals(userBean.taobao_bind)) {
            bindTaobao(userBean);
        } else {
            ToastUtil.show("您已绑定淘宝账号");

        }
    }

    private void bindTaobao(UserInfoBean userBean) {
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                // The session can still be null after a success callback, and in that case nothing
                // is routed. Otherwise openId, nick and the user's phone are passed to the binding
                // step.
                Session session = AlibcLogin.getInstance().getSession();
                if (session != null) {
                    MyRouter.LOGIN_BIND_STEP_OLD("taobao", session.openId, userBean.phone, session.nick);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                ToastUtil.show(s);
            }
        });
    }

    /**
     * Runs on the main thread for the "user_change" event and only reloads recommendations.
     * Exceptions are printed and swallowed.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "user_change")
    void refreshByUserchange(DefaultEvent event) {
        try {

            getRecommendGoods(0,false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on the main thread for the "refresh_user_info" event and re-renders the profile from
     * the event's user, which may be null and then shows the logged-out UI.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "refresh_user_info")
    void refreshUserInfo(DefaultEvent event) {
        try {
            updateUserMsg(event.currentUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * The page argument is not sent with the request. The activity is passed to
     * LoadingJsonCallback only when showLoading is true, and every call in this class passes
     * false, so the callback receives null.
     */
    private void getRecommendGoods(int page, boolean showLoading) {
        FragmentActivity activity = null;
        if (showLoading) {
            activity = getActivity();
        }
        HashMap<String, String> jsonMap = new HashMap<>();
        jsonMap.put("cat_id", "");
        HttpUtil.doNeedSafeRequest("/api/goods/recommend", jsonMap)
                .execute(new LoadingJsonCallback<ResponseDataBean<ArrayList<ThemeCatBean>>>(activity) {
                    @Override
                    public void onError(int code, String message) {
                        if (refreshLayout != null && refreshLayout.isRefreshing())
                            refreshLayout.setRefreshing(false);
                        ToastUtil.show(message);

                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<ArrayList<ThemeCatBean>> response) {
                        if (refreshLayout != null && refreshLayout.isRefreshing())
                            refreshLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The full refresh runs on every resume, and the order-status badges are updated after it.
        refresh();
        if (SessionBean.isUserLogin()) {
            HttpUtil.doNeedSafeRequest("/api/order/statistics", null)
                    .tag(this)
                    .execute(new JsonCallback<ResponseDataBean<OrderStatisticsBean>>() {
                        @Override
                        public void onError(int code, String message) {
                            hideRefreshing();
                            ToastUtil.show(message);
                        }

                        @Override
                        public void onSuccessConverted(ResponseDataBean<OrderStatisticsBean> response) {
                            hideRefreshing();
                            if (response.data != null) {
                                // The badge padding is computed once per response and shared by
                                // the four badges below.
                                int dp2 = PixUtils.dp2px(2);
                                int dp4 = PixUtils.dp2px(4);
                                // Each count is capped at 99, and two digits get the narrower
                                // padding. For example, 150 shows 99 with 2dp sides, and 3 shows
                                // "3" with 4dp sides. A zero or negative count hides the badge.
                                if (response.data.waiting_pay > 0) {
                                    response.data.waiting_pay = response.data.waiting_pay > 99 ? 99 : response.data.waiting_pay;
                                    tvDfkStatus.setVisibility(View.VISIBLE);
                                    tvDfkStatus.setText("" + response.data.waiting_pay);
                                    if (response.data.waiting_pay >= 10) {
                                        tvDfkStatus.setPadding(dp2, 0, dp2, 0);
                                    } else {
                                        tvDfkStatus.setPadding(dp4, 0, dp4, 0);
                                    }
                                } else {
                                    tvDfkStatus.setVisibility(View.GONE);
                                }

                                if (response.data.waiting_receive > 0) {
                                    response.data.waiting_receive = response.data.waiting_receive > 99 ? 99 : response.data.waiting_receive;
                                    tvDshStatus.setVisibility(View.VISIBLE);
                                    tvDshStatus.setText("" + response.data.waiting_receive);
                                    if (response.data.waiting_receive >= 10) {
                                        tvDshStatus.setPadding(dp2, 0, dp2, 0);
                                    } else {
                                        tvDshStatus.setPadding(dp4, 0, dp4, 0);
                                    }
                                } else {
                                    tvDshStatus.setVisibility(View.GONE);
                                }

                                if (response.data.refund > 0) {
                                    response.data.refund = response.data.refund > 99 ? 99 : response.data.refund;
                                    tvTkshStatus.setVisibility(View.VISIBLE);
                                    tvTkshStatus.setText("" + response.data.refund);
                                    if (response.data.refund >= 10) {
                                        tvTkshStatus.setPadding(dp2, 0, dp2, 0);
                                    } else {
                                        tvTkshStatus.setPadding(dp4, 0, dp4, 0);
                                    }
                                } else {
                                    tvTkshStatus.setVisibility(View.GONE);
                                }

                                if (response.data.waiting_deliver > 0) {
                                    response.data.waiting_deliver = response.data.waiting_deliver > 99 ? 99 : response.data.waiting_deliver;
                                    tvDfahstatus.setVisibility(View.VISIBLE);
                                    tvDfahstatus.setText("" + response.data.waiting_deliver);
                                    if (response.data.waiting_deliver >= 10) {
                                        tvDfahstatus.setPadding(dp2, 0, dp2, 0);
                                    } else {
                                        tvDfahstatus.setPadding(dp4, 0, dp4, 0);
                                    }
                                } else {
                                    tvDfahstatus.setVisibility(View.GONE);
                                }
                            }
                        }
                    });
        } else {
            // Without a session, all four order badges are hidden, so counts from a previous user
            // do not remain visible.
            tvTkshStatus.setVisibility(View.GONE);
            tvDfkStatus.setVisibility(View.GONE);
            tvDshStatus.setVisibility(View.GONE);
            tvDfahstatus.setVisibility(View.GONE);
        }
    }

    private AlibcTaokeParams alibcTaokeParams=null;
    private AlibcShowParams alibcShowParams;
}
