/*
 * Shows the user's orders as six pager pages, each a MyOrderFragment built for one order status
 * and for the source type read from the launching intent. initView reads the intent, highlights
 * one of three source tabs, builds the fragments, links the pager to the sliding tab strip, then
 * selects the requested page. Every fragment carries a reload flag: resetFirst sets it on all of
 * them, on a new intent or a REFRESH_ORDER event, and onRestart reloads the visible page only when
 * its flag is set. loadOrderStatistice fetches per-status counts and shows them as tab badges.
 * Choosing another source opens a fresh copy of this screen through MyRouter and finishes the
 * current one.
 */
package com.zalvevio.ui.order;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.statistics.OrderStatisticsBean;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.JsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.utils.IClickListener;
import com.zalvevio.utils.ToastUtil;
import com.galvero.baseproject.utils.PixUtils;

import java.util.ArrayList;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * 我的订单列表
 */
@Route(path = "/order/1")
public class MyOrderListActivity extends BaseActivity implements OnTabSelectListener {

    /**
     * Status codes passed to MyOrderFragment.getIns, not pager indexes: ORDER_WIATPENDING is 22
     * but sits on page 2, and ORDER_GET is 2 but sits on page 3.
     */
    public static final int ORDER_ALL = 0;      // 全部
    public static final int ORDER_PAY = 1;      // 待付款
    public static final int ORDER_WIATPENDING = 22;      // 待发货
    public static final int ORDER_GET = 2;      // 待收货
    public static final int ORDER_COMMENT = 3;  // 已完成
    public static final int ORDER_AFTER = 4;    // 售后
    /**
     * Event bus tag handled by refreshOrder; a post with this tag marks every page for reload.
     */
    public static final String REFRESH_ORDER = "refresh_order";

    /**
     * Values of the "source_type" extra, passed to every fragment; initView and onViewClicked map
     * 0 to tvOzy, 4 to tvOjd and 2 to tvOyg.
     */
    public static final int source_type_zy = 0;
    public static final int source_type_sn = 2;
    public static final int source_type_jd = 4;

    /**
     * Pager page index from the "position" extra, applied by setCurTab.
     */
    public int mPosition;
    public int mSourceType;
    @BindView(R.id.ed_myorder_serach)
    EditText edMyorderSerach;
    @BindView(R.id.ic_edit_serach)
    ImageView icEditSerach;

    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;
    @BindView(R.id.tvOzy)
    TextView tvOzy;
    @BindView(R.id.tvOjd)
    TextView tvOjd;
    @BindView(R.id.tvOyg)
    TextView tvOyg;
    /**
     * Must stay in the same order as mTitles; instantiateItem overwrites entries with the
     * instances the FragmentManager actually attached.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Indexed by pager position; the badge indexes 1, 2, 3 and 5 in loadOrderStatistice refer to
     * these positions.
     */
    private final String[] mTitles = {
            "全部", "待付款"
            , "待发货", "待收货"
            , "已完成", "售后"
    };
    private MyPagerAdapter mAdapter;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_my_order_list);
        initTitlebar();
    }

    @Override
    protected void initView() {
        // Must run first, because the highlight switch and every getIns call below read
        // mSourceType.
        initInfo(getIntent());
        // All three source tabs are reset to the unselected look, then the switch highlights one;
        // a source type other than 0, 2 or 4 leaves all three unselected.
        tvOzy.setTextColor(getResources().getColor(R.color.color_333333));
        tvOjd.setTextColor(getResources().getColor(R.color.color_333333));
        tvOyg.setTextColor(getResources().getColor(R.color.color_333333));
        tvOzy.setBackground(null);
        tvOjd.setBackground(null);
        tvOyg.setBackground(null);
        switch (mSourceType) {
            case source_type_zy:
                tvOzy.setTextColor(getResources().getColor(R.color.colorWhite));
                tvOzy.setBackgroundResource(R.drawable.bg_order_topbar);
                break;
            case source_type_jd:
                tvOjd.setTextColor(getResources().getColor(R.color.colorWhite));
                tvOjd.setBackgroundResource(R.drawable.bg_order_topbar);
                break;
            case source_type_sn:
                tvOyg.setTextColor(getResources().getColor(R.color.colorWhite));
                tvOyg.setBackgroundResource(R.drawable.bg_order_topbar);
                break;

        }

        // One fragment per status, added in the same order as mTitles so page i shows title i.
        mFragments.add(MyOrderFragment.getIns(ORDER_ALL, mSourceType));
        mFragments.add(MyOrderFragment.getIns(ORDER_PAY, mSourceType));
        mFragments.add(MyOrderFragment.getIns(ORDER_WIATPENDING, mSourceType));
        mFragments.add(MyOrderFragment.getIns(ORDER_GET, mSourceType));
        mFragments.add(MyOrderFragment.getIns(ORDER_COMMENT, mSourceType));
        mFragments.add(MyOrderFragment.getIns(ORDER_AFTER, mSourceType));
        mAdapter = new MyPagerAdapter(getSupportFragmentManager());
        vpOrder.setAdapter(mAdapter);
        tabLayout.setViewPager(vpOrder);
        // With six pages, a limit of 5 keeps every created page alive whichever page is current.
        vpOrder.setOffscreenPageLimit(5);

        // Returning false leaves the keyboard's default handling in place; only the search action
        // reloads the visible fragment from page 1.
        edMyorderSerach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    int position = vpOrder.getCurrentItem();
                    // The cast holds because every entry in mFragments is a MyOrderFragment.
                    MyOrderFragment fragment = (MyOrderFragment) mFragments.get(position);
                    fragment.getOrderList(1);
                }
                return false;
            }
        });
        icEditSerach.setOnClickListener(new IClickListener() {
            @Override
            protected void onIClick(View v) {
                int position = vpOrder.getCurrentItem();
                MyOrderFragment fragment = (MyOrderFragment) mFragments.get(position);
                fragment.getOrderList(1);
            }
        });
        // Runs after the adapter is set, so the pager has pages to select.
        setCurTab();
    }



    /**
     * Does nothing when no user is logged in, leaving the badges as they were; tag(this) ties the
     * request to this activity.
     */
    public void loadOrderStatistice() {
        if (SessionBean.isUserLogin()) {
            HttpUtil.doNeedSafeRequest("/api/order/statistics", null).tag(this)
                    .execute(new JsonCallback<ResponseDataBean<OrderStatisticsBean>>() {
                        @Override
                        public void onError(int errno, String message) {
                            ToastUtil.show(message);
                        }

                        @Override
                        public void onSuccessConverted(ResponseDataBean<OrderStatisticsBean> dataBean) {
                            // Each count is capped at 99 before display: 150 becomes 99, which has
                            // two digits, so setMsgViewSize gets isSingle false, while 7 gets the
                            // single-digit padding. A count of zero or less hides that tab's
                            // badge. Pages 0 and 4 never get a badge.
                            if (dataBean.data != null) {
                                if (dataBean.data.waiting_pay > 0) {
                                    dataBean.data.waiting_pay = dataBean.data.waiting_pay > 99 ? 99 : dataBean.data.waiting_pay;
                                    tabLayout.showMsg(1, dataBean.data.waiting_pay);
                                    setMsgViewSize(tabLayout.getMsgView(1), dataBean.data.waiting_pay < 10);
                                } else {
                                    tabLayout.hideMsg(1);
                                }
                                if (dataBean.data.waiting_receive > 0) {
                                    dataBean.data.waiting_receive = dataBean.data.waiting_receive > 99 ? 99 : dataBean.data.waiting_receive;
                                    tabLayout.showMsg(3, dataBean.data.waiting_receive);
                                    setMsgViewSize(tabLayout.getMsgView(3), dataBean.data.waiting_receive < 10);
                                } else {
                                    tabLayout.hideMsg(3);
                                }
                                if (dataBean.data.refund > 0) {
                                    dataBean.data.refund = dataBean.data.refund > 99 ? 99 : dataBean.data.refund;
                                    tabLayout.showMsg(5, dataBean.data.refund);
                                    setMsgViewSize(tabLayout.getMsgView(5), dataBean.data.refund < 10);
                                } else {
                                    tabLayout.hideMsg(5);
                                }
                                if (dataBean.data.waiting_deliver > 0) {
                                    dataBean.data.waiting_deliver = dataBean.data.waiting_deliver > 99 ? 99 : dataBean.data.waiting_deliver;
                                    tabLayout.showMsg(2, dataBean.data.waiting_deliver);
                                    setMsgViewSize(tabLayout.getMsgView(2), dataBean.data.waiting_deliver < 10);
                                } else {
                                    tabLayout.hideMsg(2);
                                }
                            }
                        }
                    });
        }
    }

    //设置消息提示View的大小
    public static void setMsgViewSize(MsgView msgView, boolean isSingle) {
        // Returns without change when the tab has no badge view.
        if (msgView == null) return;
        // The cast requires the badge's parent to lay it out with RelativeLayout params; any other
        // type throws ClassCastException.
        RelativeLayout.LayoutParams lps = (RelativeLayout.LayoutParams) msgView.getLayoutParams();
        lps.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        lps.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // One digit gets 4dp of horizontal padding, two digits get 2.5dp; vertical padding is 1dp
        // either way.
        if (isSingle) {
            msgView.setPadding(PixUtils.dp2px(4f), PixUtils.dp2px(1f), PixUtils.dp2px(4f), PixUtils.dp2px(1f));
        } else {
            msgView.setPadding(PixUtils.dp2px(2.5f), PixUtils.dp2px(1f), PixUtils.dp2px(2.5f), PixUtils.dp2px(1f));
        }
        msgView.setLayoutParams(lps);
        msgView.setSingleLine();
        msgView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 7);
    }

    /**
     * 进入订单页后，跳转到指定页面
     */
    private void initInfo(Intent intent) {
        // When the extras are missing, the screen falls back to page 0 and source type 0.
        mPosition = intent.getIntExtra("position", 0);
        mSourceType = intent.getIntExtra("source_type", source_type_zy);
    }

    /**
     * Sets the reload flag on every page, then selects mPosition.
     */
    private void setCurTab() {
        resetFirst();
        vpOrder.setCurrentItem(mPosition);
    }

    private void handleIntent(Intent intent) {
        initInfo(intent);
        setCurTab();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onTabSelect(int position) {
        vpOrder.setCurrentItem(position);
    }

    @Override
    public void onTabReselect(int position) {

    }

    /**
     * Returns the trimmed search text, or an empty string when the field is blank.
     */
    public String getKeywords() {
        return edMyorderSerach.getText().toString().trim();
    }

    /**
     * Runs on the main thread and ignores the posted string; it only sets flags, so the visible
     * page reloads at the next onRestart.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = REFRESH_ORDER)
    public void refreshOrder(String data) {
        resetFirst();
    }

    private void resetFirst() {
        // Any exception is printed and swallowed, and the fragments after the one that failed are
        // not flagged.
        try {
            for (int i = 0; i < mFragments.size(); i++) {
                MyOrderFragment fragment = (MyOrderFragment) mFragments.get(i);
                fragment.setIsShouldReload(true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the visible page is reloaded, and only from page 1 when its flag is set; other pages
     * keep their flags.
     */
    private void refreshCurrentPage() {
        try {
            int position = vpOrder.getCurrentItem();
            MyOrderFragment fragment = (MyOrderFragment) mFragments.get(position);
            if (fragment.getIsShouldReload()) {
                fragment.getOrderList(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        refreshCurrentPage();
    }

    /**
     * Serves pages straight from mFragments, so the page count is always mFragments.size().
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After a state restore, the FragmentManager can return an existing fragment instead
            // of the one from getItem; storing it keeps the casts and calls in this activity aimed
            // at the attached instance.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragments.set(position, fragment);
            return fragment;
        }
    }


    @OnClick({R.id.tvOzy, R.id.tvOyg, R.id.tvOjd})
    public void onViewClicked(View view) {
        tvOzy.setTextColor(getResources().getColor(R.color.color_333333));
        tvOjd.setTextColor(getResources().getColor(R.color.color_333333));
        tvOyg.setTextColor(getResources().getColor(R.color.color_333333));
        tvOzy.setBackground(null);
        tvOjd.setBackground(null);
        tvOyg.setBackground(null);
        switch (view.getId()) {
            case R.id.tvOzy:
                tvOzy.setTextColor(getResources().getColor(R.color.colorWhite));
                tvOzy.setBackgroundResource(R.drawable.bg_order_topbar);
                MyRouter.ORDER_MY_LIST(0, source_type_zy);
                finish();
                break;
            case R.id.tvOyg:

                MyRouter.ORDER_MY_LIST(0, source_type_sn);
                finish();

                break;
            case R.id.tvOjd:
                tvOjd.setTextColor(getResources().getColor(R.color.colorWhite));
                tvOjd.setBackgroundResource(R.drawable.bg_order_topbar);
                MyRouter.ORDER_MY_LIST(0, source_type_jd);
                finish();
                break;
            default:
                overridePendingTransition(0, 0);
                break;
        }
    }

    @Override
    public void onPause() {
        // Cancels the transition animation whenever this screen is paused, including when it
        // finishes after a source switch.
        overridePendingTransition(0, 0);
        super.onPause();
    }


}
