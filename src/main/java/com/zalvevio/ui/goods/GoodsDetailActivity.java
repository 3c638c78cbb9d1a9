/*
 * Shows one product's detail page, loading it by the "id" intent extra and filling the banner,
 * name, prices, stock state, purchase limit, coupon list and address row. goodsDetail() is the
 * central request: its success callback stores goodsDetailBean, which most click handlers check
 * before acting, and it is re-run when the login state changes on restart or when an address is
 * chosen through the event bus. Add-to-cart and buy-now first open a spec screen through
 * MyRouter.SELECT_SPEC. That screen's choice comes back as an event-bus post under one of the tags
 * declared here, which sets product id and quantity and then sends the cart request. The coupon
 * popup, overflow menu and three tab fragments are built in initView before any response arrives,
 * because the response handler writes into them.
 */
package com.zalvevio.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.annotation.IdRes;
import android.support.annotation.LayoutRes;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.afollestad.materialdialogs.DialogAction;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SizeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalvevio.MainApp;
import com.zalvevio.R;
import com.zalvevio.base.BaseActivity;
import com.zalvevio.beans.AddCartResultBean;
import com.zalvevio.beans.GoodsDetailBean;
import com.zalvevio.beans.SpecQueryBean;
import com.zalvevio.helper.AppManager;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.helper.UserinfoHelper;
import com.zalvevio.helper.observer.event.DefaultEvent;
import com.zalvevio.http.AreaAddressUtil;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.JsonCallback;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.ui.address.CurAddressBean;
import com.zalvevio.ui.address.addresschoice.SelectHelper;
import com.zalvevio.ui.main.KefActivity;
import com.zalvevio.utils.PriceUtils;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.TxtSpannableUtils;
import com.zalvevio.views.CouponView;
import com.zalvevio.views.CustomPicDialogFragment;
import com.zalvevio.views.DialogManager;
import com.zalvevio.views.SmartScrollView;
import com.zalvevio.views.floatbtn.DragFloatActionImgButton;
import com.galvero.baseproject.activities.AddressChoiceActivity;
import com.galvero.baseproject.beans.AddressBean;
import com.galvero.baseproject.beans.ProvinceModelBean;
import com.galvero.baseproject.utils.DensityUtil;
import com.galvero.baseproject.utils.StringUtil;
import com.zyyoona7.lib.EasyPopup;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Registered with the router under this path; callers pass the product id as the "id" string
 * extra, which initView reads into mId.
 */
@Route(path = "/goods/1")
public class GoodsDetailActivity extends BaseActivity {

    /**
     * Event-bus tag for a SpecQueryBean from the spec screen: add() receives it, stores product id
     * and quantity, then calls addCart().
     */
    public static final String evenbus_add_goods_cart = "evenbus_add_goods_cart";
    /**
     * Event-bus tag handled by buy(), which stores product id and quantity from the SpecQueryBean
     * and then calls oneBuy().
     */
    public static final String evenbus_buy_goods_on_time = "evenbus_buy_goods_on_time";
    /**
     * Event-bus tag carrying the CurAddressBean picked on the address list; addressSelectResult
     * reloads the detail for a non-null address and clears the row for null.
     */
    public static final String evenbus_select_address = "evenbus_goods_detail_select_address";

    @BindView(R.id.banner)
    BGABanner banner;
    /**
     * Stays hidden unless the loaded secret_config has a non-empty label; tapping it opens the
     * two-button dialog in clickAnma.
     */
    @BindView(R.id.ivAnma)
    ImageView ivAnma;

    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_subname)
    TextView tvGoodsSubname;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.tv_select_address)
    TextView tvSelectAddress;

    @BindView(R.id.rb_describe)
    RadioButton rbDescribe;
    @BindView(R.id.rb_style)
    RadioButton rbStyle;
    @BindView(R.id.rb_comment)
    RadioButton rbComment;
    @BindView(R.id.rg_tab)
    RadioGroup rgTab;

    /**
     * Kept in step with rgTab: each rgTab change checks rb_one, rb_two or rb_four here to match.
     */
    @BindView(R.id.rg_tab_bottom)
    RadioGroup rgbottom;

    /**
     * Cart count badge: hidden when logged out or when the server count is empty or "0", otherwise
     * shows that count as text.
     */
    @BindView(R.id.tv_car_num)
    TextView tvCarNum;
    @BindView(R.id.tv_service)
    TextView tvService;
    @BindView(R.id.tv_cart)
    TextView tvCart;
    @BindView(R.id.tv_addCart)
    TextView tvAddCart;
    @BindView(R.id.tv_buy)
    TextView tvBuy;

    @BindView(R.id.ll_limit)
    LinearLayout llLimit;
    @BindView(R.id.ll_select_address)
    LinearLayout llSelectAddress;
    @BindView(R.id.ll_reduced)
    LinearLayout llReduced;
    @BindView(R.id.ll_suning_notice)
    LinearLayout ll_suning_notice;

    @BindView(R.id.rl_parent)
    RelativeLayout rlParent;
    @BindView(R.id.ll_parent)
    LinearLayout llParent;
    @BindView(R.id.tv_select_style)
    TextView tvSelectStyle;

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.scroll_view)
    SmartScrollView scrollView;

    /**
     * Shown in place of the add-to-cart and buy buttons whenever store_nums is "0" or empty.
     */
    @BindView(R.id.tv_sellOver)
    TextView tvSellOver;

    /**
     * Holds one item per price_config entry; emptied and rebuilt on every detail load so reloads
     * do not stack duplicates.
     */
    @BindView(R.id.ll_price_config)
    LinearLayout llPriceConfig;

    @BindView(R.id.rl_share_btn)
    RelativeLayout rl_share_btn;
    @BindView(R.id.share_floatBtn)
    DragFloatActionImgButton shareFloatBtn;

    @BindView(R.id.tv_share_content)
    TextView tv_share_content;

    /**
     * Cancelled in onStop when non-null.
     */
    private CountDownTimer countTimer;

    /**
     * Quantity sent as goods_num with both cart requests; starts at "1" and is replaced by the
     * spec screen's num, which add() and buy() default to "1" when empty.
     */
    private String mGoodsNum = "1";
    /**
     * Variant id sent as product_id; starts at "0" and is reset to "0" before each cart request if
     * the spec screen left it empty.
     */
    private String mProductId = "0";
    /**
     * Goods id from the intent: sent as "id" in the detail request, as goods_id in cart requests,
     * and handed to the comment fragment, so it must be read before initTable.
     */
    private String mId;
    /**
     * Sent as address_id with every detail request; still null for the first request, then set
     * from the server's address, from the event-bus selection, or to "" when no address exists.
     */
    private String mAddressId;

    /**
     * Region ids from the area picker result, fed back to SelectHelper.selectp so the next picker
     * opens on the same province, city and district.
     */
    private String provenceId;
    private String cityId;
    private String areaId;

    /**
     * Area tree read from MainApp.mAcache under "MallAreaData", or fetched through AreaAddressUtil
     * when that cache is empty.
     */
    private ArrayList<ProvinceModelBean> provinces;
    private AddressBean currenAddress;
    /**
     * Last loaded detail; null until the first successful response, and the share, service, spec
     * and dialog handlers return early while it is null.
     */
    private GoodsDetailBean goodsDetailBean;
    private String mQrcode;
    private GoodsIntroduceFragment introduceFragment;
    private GoodsStyleFragment styleFragment;
    private GoodsCommentFragment commentFragment;
    /**
     * Fragment manager captured once; every tab switch commits its hide/show transaction through
     * it.
     */
    private FragmentManager fm = getSupportFragmentManager();
    private PopupWindow mReducedPw;
    private EasyPopup mMenuPw;
    private PopupWindow mSharePw;

    /**
     * Holds the loaded coupon_list; getReduce reads and updates items by adapter position.
     */
    private ReduceAdapter mReduceAdapter;

    //初始用户和登录的通知
    private boolean isLogin = false;

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_goods_detail);
        initTitlebar();
    }

    /**
     * The popups and tab fragments are built before goodsDetail() is called because its success
     * callback fills mReduceAdapter and calls introduceFragment.load through setTable.
     */
    @Override
    protected void initView() {
        tv_title.setText("产品详情");
        iv_right_title.setImageResource(R.drawable.ic_more_point);
        iv_right_title.setVisibility(View.VISIBLE);
        // Read before initTable, which passes it to GoodsCommentFragment.getIns.
        mId = getIntent().getStringExtra("id");
        // Snapshot of the login state that onRestart compares against to decide whether to reload.
        isLogin = SessionBean.isUserLogin();

        //banner高度
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Height equals window width, so the banner is square; a 1080 px wide window gives 1080 *
        // 750 / 750 = 1080 px.
        layoutParams.height = DensityUtil.getWindowWidth(this) * 750 / 750;
        banner.setLayoutParams(layoutParams);
        GoodsDetailActivity activity = this;
        // Binds each URL string from setData into its ImageView with Glide, stretched FIT_XY,
        // showing ic_cache while loading and on error.
        banner.setAdapter((BGABanner.Adapter<ImageView, String>) (banner, itemView, model, position) -> {
            ImageView itemImageView = (ImageView) itemView;
            itemImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(activity).load(model)
                    .placeholder(R.drawable.ic_cache)
                    .error(R.drawable.ic_cache)
                    .dontAnimate()
                    .into(itemImageView);
        });
        initReducedPw();
        initMenuPw();
        initTable();

        // Both requests are asynchronous and independent; the detail response drives the page and
        // the cart count only drives the badge.
        goodsDetail();
        getCarNum();

        // Paging for comments: reaching the bottom asks commentFragment for its next page only
        // while the comment tab is checked; the other tabs ignore scroll events.
        scrollView.setScanScrollChangedListener(new SmartScrollView.ISmartScrollChangedListener() {
            @Override
            public void onScrolledToBottom() {
                if (rgTab.getCheckedRadioButtonId() == R.id.rb_comment) {
                    commentFragment.loadMore();
                }
            }

            @Override
            public void onScrolledToTop() {
            }
        });
    }


    /**
     * Reloads the detail and the cart count only when the login state differs from the snapshot,
     * for example after the user logged in from a login prompt, since the price layout and the
     * badge depend on login.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if(isLogin != SessionBean.isUserLogin() ){
            isLogin = SessionBean.isUserLogin();
            goodsDetail();
            getCarNum();
        }
    }

    /**
     * Builds the full-width coupon popup once; focusable and outside-touchable with a background
     * drawable so touches outside it close it, and both tv_finish and the popup's rl_parent also
     * call hideReducedPw.
     */
    private void initReducedPw() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        View views = LayoutInflater.from(this).inflate(R.layout.puowindow_reduce_goods_detail, null);
        mReducedPw = new PopupWindow(views, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mReducedPw.setFocusable(true);
        mReducedPw.setOutsideTouchable(true);
        mReducedPw.setBackgroundDrawable(new BitmapDrawable());

        GoodsDetailActivity activity = this;
        views.findViewById(R.id.tv_finish).setOnClickListener(v -> activity.hideReducedPw());
        views.findViewById(R.id.rl_parent).setOnClickListener(v -> activity.hideReducedPw());

        RecyclerView rvReduce = views.findViewById(R.id.rv_reduce_pop);
        rvReduce.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Created empty here; filled by goodsDetail's success callback when coupon_list is
        // non-empty.
        mReduceAdapter = new ReduceAdapter(R.layout.layout_reduce_pop_item);
        rvReduce.setAdapter(mReduceAdapter);
    }

    /**
     * Builds the 130 dp wide overflow menu shown under iv_right_title by showMenuPw; each item
     * closes the menu before or after acting.
     */
    private void initMenuPw() {
        mMenuPw = new EasyPopup(this)
                .setContentView(R.layout.popup_goods_detail_more, SizeUtils.dp2px(130), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(false)
                .createPopup();

        GoodsDetailActivity activity = this;

        // Message center needs a session: without one the menu closes, the login route opens and a
        // toast asks the user to log in.
        mMenuPw.getView(R.id.tv_msg).setOnClickListener(view -> {
            activity.hideMenuPw();
            if (!SessionBean.isUserLogin()) {
                MyRouter.LOGIN();
                ToastUtil.show("请先登录");
                return;
            }
            MyRouter.MSG_CENTER();
        });

        mMenuPw.getView(R.id.tv_home).setOnClickListener(view -> {
            // Posts which main tab to select under the "toMainActivity" tag, then opens the main
            // screen 100 ms later; the mine item and the cart button use the same post-then-delay
            // pattern.
            EventBus.getDefault().post(DefaultEvent.main_position_home, "toMainActivity");
            new Handler().postDelayed(MyRouter::MAIN, 100);
            activity.hideMenuPw();
        });

        mMenuPw.getView(R.id.tv_mine).setOnClickListener(view -> {
            EventBus.getDefault().post(DefaultEvent.main_position_mine, "toMainActivity");
            new Handler().postDelayed(MyRouter::MAIN, 100);
            activity.hideMenuPw();
        });

        mMenuPw.getView(R.id.tv_help).setOnClickListener(view -> {
            MyRouter.USER_HELP("help");
            activity.hideMenuPw();
        });

        mMenuPw.getView(R.id.tv_share).setOnClickListener(view -> {
            activity.hideMenuPw();
            activity.showSharePw();
        });
    }

    private void initSharePw(GoodsDetailBean goodsDetailBean) {
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in; NEW_TASK is set on the intent
     * before starting it.
     */
    private void call(String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
    //==============================================
    //-----------------======领取优惠券、红包
    //==============================================
    private void getReduce(int position) {
        // Claiming a coupon needs a session; without one the login route opens and no request is
        // sent.
        if (!SessionBean.isUserLogin()) {
            MyRouter.LOGIN();
            return;
        }

        HashMap<String, Object> map = new HashMap<>();
        // Sends the id of the coupon at the tapped position; the same position is used again on
        // success.
        map.put("id", ((GoodsDetailBean.CounponBean) mReduceAdapter.getItem(position)).id);

        HttpUtil.doSafeRequest("/api/user/getcoupon", map)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<String>>(this) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<String> bean) {
                        super.onSuccessConverted(bean);
                        ToastUtil.show("领取成功");
                        ((GoodsDetailBean.CounponBean) mReduceAdapter.getItem(position)).is_has = "y";
                        // is_has was set to "y" just before, so convert() now draws this coupon as
                        // unusable; only this row is redrawn.
                        mReduceAdapter.notifyItemChanged(position);
                    }
                });
    }


    //==============================================
    //-----------------======UI===控制
    //==============================================
    private void showReducedPw() {
        if (mReducedPw == null) {
            return;
        }
        // Anchored to the bottom of the page's root layout.
        mReducedPw.showAtLocation(rlParent, Gravity.BOTTOM, 0, 0);
    }

    private void showMenuPw() {
        if (mMenuPw == null) {
            return;
        }

        mMenuPw.showAsDropDown(iv_right_title);
    }
    /**
     * Does nothing until goodsDetailBean has been loaded, since its id is sent with the request.
     * The returned image URL is handed to the share screen under "url".
     */
    private void showSharePw() {
        if (goodsDetailBean == null) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", goodsDetailBean.id);
        HttpUtil.doNeedSafeRequest("/api/goods/getimg", map)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<String>>(this) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<String> bean) {

                        if(bean!=null){
                            Intent intent = new Intent(mContext,HbShareActivityty.class);
                            intent.putExtra("url",bean.data);
                            mContext.startActivity(intent);
                        }
                    }
                });
    }
    private void hideReducedPw() {
        if (mReducedPw == null) {
            return;
        }
        if (mReducedPw.isShowing()) {
            mReducedPw.dismiss();
        }
    }

    private void hideMenuPw() {
        // Returns without dismissing once the activity is finishing.
        if (mMenuPw == null || isFinishing()) {
            return;
        }
        mMenuPw.dismiss();
    }

    private void hideSharePw() {
        if (mSharePw == null) {
            return;
        }
        if (mSharePw.isShowing()) {
            mSharePw.dismiss();
        }
    }

    /**
     * Cart, buy, style and address actions need a session and open the login route otherwise;
     * share and service need the loaded detail; add-to-cart, buy and the style row open the spec
     * screen with type 1, 2 and 3.
     */
    @OnClick({R.id.ll_reduced, R.id.tvGoodsShare, R.id.tv_buy, R.id.tv_addCart, R.id.tv_cart, R.id.ll_select_address,
            R.id.tv_service, R.id.tv_select_style, R.id.iv_right_title,R.id.rl_share_btn, R.id.ivAnma})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivAnma:
                clickAnma();
                break;
            case R.id.iv_right_title:
                showMenuPw();
                break;
            case R.id.ll_reduced:
                if (!SessionBean.isUserLogin()) {
                    MyRouter.LOGIN();
                    return;
                }
                showReducedPw();
                break;

            case R.id.rl_share_btn:
                showSharePw();
                break;
            case R.id.tvGoodsShare:
                showSharePw();
                break;
            case R.id.tv_addCart:
                if (!SessionBean.isUserLogin()) {
                    MyRouter.LOGIN();
                    return;
                }
                selectSpec(1);
                break;
            case R.id.tv_buy:
                if (!SessionBean.isUserLogin()) {
                    MyRouter.LOGIN();
                    return;
                }
                selectSpec(2);
                break;
            case R.id.tv_cart:
                if (!SessionBean.isUserLogin()) {
                    MyRouter.LOGIN();
                    return;
                }

                // Asks the main screen for the cart tab under the "toMainActivity" tag, then opens
                // it after 100 ms.
                EventBus.getDefault().post(DefaultEvent.main_position_cart, "toMainActivity");
                new Handler().postDelayed(MyRouter::MAIN, 100);
                break;

            case R.id.tv_service:
                // Opens the service screen with the detail's service_link under the "order_id"
                // extra, so it does nothing before the detail has loaded.
                if (goodsDetailBean == null) {
                    return;
                }
                Intent intent = new Intent(mContext,KefActivity.class);
                intent.putExtra("order_id",goodsDetailBean.service_link);
                startActivity(intent);
                break;
            case R.id.tv_select_style:
                if (!SessionBean.isUserLogin()) {
                    MyRouter.LOGIN();
                    return;
                }
                selectSpec(3);
                break;

            case R.id.ll_select_address:
                if (!SessionBean.isUserLogin()) {
                    MyRouter.LOGIN();
                    return;
                }

                // The row is disabled for 500 ms to absorb repeated taps while the address list
                // opens; goods_type "4" or "5" opens it with two true flags, any other type passes
                // the current mAddressId.
                llSelectAddress.setEnabled(false);
                if(goodsDetailBean != null&&((goodsDetailBean.goods_type.equals("4"))||(goodsDetailBean.goods_type.equals("5")))) {
                    MyRouter.MINE_ADDRESS(true, true);
                }else {
                    MyRouter.MINE_ADDRESS(true, mAddressId);
                }
                GoodsDetailActivity activity = this;
                new Handler().postDelayed(()->activity.llSelectAddress.setEnabled(true),500);

                break;
        }
    }

    /**
     * Shows a two-button dialog with secret_config.label when the label is non-empty: the positive
     * button opens login, the negative one dismisses.
     */
    private void clickAnma() {
        if(goodsDetailBean!=null&&goodsDetailBean.secret_config!=null){
            if(!TextUtils.isEmpty(goodsDetailBean.secret_config.label)){
                DialogManager.doubleDialog(mContext, goodsDetailBean.secret_config.label,
                        (dialog, which) -> {
                            if(which == DialogAction.POSITIVE){
                                MyRouter.LOGIN();
                            }else if(which == DialogAction.NEGATIVE){
                                dialog.dismiss();
                            }
                        }).cancelable(true).show();
            }
        }
    }


    @Subscriber(mode = ThreadMode.MAIN, tag = evenbus_select_address)
    private void addressSelectResult(CurAddressBean addressBean) {
        if (addressBean != null) {
            mAddressId = addressBean.id;
            tvSelectAddress.setText(StringUtil.getStrNoCareNull(addressBean.province_name) +
                    StringUtil.getStrNoCareNull(addressBean.city_name) + StringUtil.getStrNoCareNull(addressBean.area_name) +
                    StringUtil.getStrNoCareNull(addressBean.address));
            goodsDetail();
        } else {
            mAddressId = "";
            tvSelectAddress.setText("请选择");
        }
    }

    /**
     * Disables the address row and opens the area picker preselected through SelectHelper.selectp;
     * with no cached area tree it shows a toast and fetches it first, and with a cached tree it
     * does not open a second picker while AddressChoiceActivity is already the current activity.
     */
    private void selectAddress() {
        llSelectAddress.setEnabled(false);
        provinces = (ArrayList<ProvinceModelBean>) MainApp.mAcache.getAsObject("MallAreaData");
        if (provinces == null || provinces.size() == 0) {
            ToastUtil.show("地址初始化...");
            AreaAddressUtil.getAreaData(new AreaAddressUtil.AreaCallback() {
                @Override
                public void onSuccess(ArrayList<ProvinceModelBean> provinceModelBeans) {
                    provinces = provinceModelBeans;
                    int[] ints = SelectHelper.selectp(provinces, provenceId, cityId, areaId);
                    MyRouter.chooseArea(provinces, GoodsDetailActivity.this, ints[0], ints[1], ints[2]);
                }

                @Override
                public void onfinish() {
                }
            });
        } else {
            if (TextUtils.equals(AppManager.getAppManager().currentActivity().getClass().getSimpleName(), AddressChoiceActivity.class.getSimpleName()))
                return;
            int[] ints = SelectHelper.selectp(provinces, provenceId, cityId, areaId);
            MyRouter.chooseArea(provinces, this, ints[0], ints[1], ints[2]);
        }
    }

    /**
     * Re-enables the address row for every result, including a cancel.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        llSelectAddress.setEnabled(true);
        // For the area picker, the label joins only the levels present with "-": no city gives
        // just the province, no district gives "province-city", otherwise all three; a missing
        // city or district is replaced with "" on the bean.
        if (resultCode == Activity.RESULT_OK && data != null) {
            if (requestCode == MyRouter.REQUEST_CHOOSE_AREA) {
                currenAddress = (AddressBean) data.getSerializableExtra("address");
                if (currenAddress != null) {
                    if (TextUtils.isEmpty(currenAddress.getCity())) {
                        currenAddress.setCity("");
                        tvSelectAddress.setText(currenAddress.getProvince());
                    } else {
                        if (TextUtils.isEmpty(currenAddress.getDistrict())) {
                            currenAddress.setDistrict("");
                            tvSelectAddress.setText(currenAddress.getProvince() + "-" + currenAddress.getCity());
                        } else {
                            tvSelectAddress.setText(currenAddress.getProvince() + "-" + currenAddress.getCity() + "-" + currenAddress.getDistrict());
                        }
                    }
                    // Stored so the next selectAddress preselects this choice.
                    provenceId = currenAddress.getProvinceId();
                    cityId = currenAddress.getCityId();
                    areaId = currenAddress.getDistrictId();


                }

            }
        }
    }

    /**
     * Ignored until the detail has loaded, because the spec screen is handed the whole
     * goodsDetailBean.
     */
    private void selectSpec(int type) {
        if (goodsDetailBean == null) {
            return;
        }
        turnSelectSpec(type);
    }

    private void turnSelectSpec(int type) {
        if (goodsDetailBean == null) {
            return;
        }
        // The type tells which button opened the spec screen; its result returns through the add
        // or buy event-bus tags.
        MyRouter.SELECT_SPEC(goodsDetailBean, type);
    }


    /**
     * Returns on an empty argument; otherwise shows the picture dialog built from mQrcode, which
     * dismisses itself on any callback.
     */
    private void showQrDialog(String qrCode) {
        if (TextUtils.isEmpty(qrCode)) {
            return;
        }
        CustomPicDialogFragment customDialogFragment = CustomPicDialogFragment.getIns(mQrcode);
        customDialogFragment.setListener(new CustomPicDialogFragment.DialogListener() {
            @Override
            public void callback(int type, String result) {
                customDialogFragment.dismiss();
            }
        });
        customDialogFragment.show(getSupportFragmentManager(), "tag");

    }

    //==============================================
    //-----------------======网络请求
    //==============================================
    private void goodsDetail() {
        // The address_id makes the server answer for the current delivery address; mAddressId can
        // be null or "" here.
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", mId);
        map.put("address_id", mAddressId);

        HttpUtil.doNeedSafeRequest("/api/goods/detail", map)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<GoodsDetailBean>>(this) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<GoodsDetailBean> bean) {
                        super.onSuccessConverted(bean);
                        // Stored before any view update because every step below and later click
                        // handlers read this field.
                        goodsDetailBean = bean.data;
                        try{
                            initSharePw(goodsDetailBean);
                        }catch (Exception ex){
                            ex.printStackTrace();
                        }

                        //是否售罄的样式
                        if (TextUtils.equals("0", goodsDetailBean.store_nums) ||
                                TextUtils.isEmpty(goodsDetailBean.store_nums)) {
                            //已售完
                            tvSellOver.setVisibility(View.VISIBLE);
                            // Treated as sold out when store_nums is "0" or empty: the sold-out
                            // label replaces both purchase buttons; any other value restores them.
                            tvAddCart.setVisibility(View.GONE);
                            tvBuy.setVisibility(View.GONE);
                        } else {
                            tvSellOver.setVisibility(View.GONE);
                            tvAddCart.setVisibility(View.VISIBLE);
                            tvBuy.setVisibility(View.VISIBLE);
                        }

                        //list==0，optlayout=gone
                        if (goodsDetailBean.coupon_list.size() == 0) {
                            // An empty coupon list hides the coupon row; otherwise the adapter's
                            // data is replaced with the new list.
                            llReduced.setVisibility(View.GONE);
                        } else {
                            llReduced.setVisibility(View.VISIBLE);
                            mReduceAdapter.setNewData(goodsDetailBean.coupon_list);
                        }
                        //显示限购(0 不限购，>0限购)
                        int limit = 0;
                        // limit_buy is parsed as an int; "3" shows a limit of 3 per user, while 0,
                        // negatives, null or non-numeric text fall back to the no-limit text.
                        try {
                            limit = Integer.parseInt(goodsDetailBean.limit_buy);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (limit > 0) {
                            tvLimit.setText("每位用户限购" + limit + "件");

                        } else {
                            tvLimit.setText("不限购");
                        }

                        // Fills the address row, QR code, banner, names and tabs before the type,
                        // commission and price sections below.
                        setGoodsInfo();

                        // goods_type "2" shows an extra notice row; every other type hides it.
                        if("2".equals(goodsDetailBean.goods_type)){//苏宁易购
                            ll_suning_notice.setVisibility(View.VISIBLE);
                        }else{
                            ll_suning_notice.setVisibility(View.GONE);
                        }

                        if(goodsDetailBean!=null){
                            String commission_price = goodsDetailBean.commission_price;
                            // The share button shows only for a non-empty commission price that
                            // PriceUtils.isShowPrice accepts; the text is the four-character
                            // label, a newline and the price, with just the label shrunk to 83%,
                            // so "12.50" shows the label small above "12.50".
                            if(commission_price!=null&&!TextUtils.isEmpty(commission_price)
                                    &&PriceUtils.isShowPrice(commission_price)){
                                rl_share_btn.setVisibility(View.VISIBLE);
                                String text = "预估佣金\n"+commission_price;
                                SpannableString spannableString = new SpannableString(text);
                                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(0.83f);
                                spannableString.setSpan(sizeSpan,0, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                                tv_share_content.setText(spannableString);
                            }else{
                                rl_share_btn.setVisibility(View.GONE);
                            }
                        }

                        LinearLayout ll_goods_price = findViewById(R.id.ll_goods_price);
                        LinearLayout ll_goods_price_notlogin = findViewById(R.id.ll_goods_price_notlogin);
                        TextView tv_goods_curr_price = findViewById(R.id.tv_goods_curr_price);
                        TextView tv_goods_old_price = findViewById(R.id.tv_goods_old_price);
                        TextView tv_goods_old_price_notlogin = findViewById(R.id.tv_goods_old_price_notlogin);

                        // cost_price is the current price, and sell_price fills both the logged-in
                        // and logged-out old-price views; only the logged-in one is struck
                        // through.
                        tv_goods_curr_price.setText(goodsDetailBean.cost_price);
                        tv_goods_old_price.setText(goodsDetailBean.sell_price);
                        tv_goods_old_price_notlogin.setText(goodsDetailBean.sell_price);
                        setTextThru(tv_goods_old_price);
                        // With no price_config the config row is hidden and the logged-in or
                        // logged-out price block is picked by session; with entries the logged-in
                        // block is always shown.
                        if(goodsDetailBean.price_config == null ||
                                goodsDetailBean.price_config.isEmpty()){
                            llPriceConfig.setVisibility(View.GONE);
                            if(SessionBean.isUserLogin()){
                                ll_goods_price.setVisibility(View.VISIBLE);
                                ll_goods_price_notlogin.setVisibility(View.GONE);
                            }else{
                                ll_goods_price.setVisibility(View.GONE);
                                ll_goods_price_notlogin.setVisibility(View.VISIBLE);
                            }
                        }else{
                            llPriceConfig.setVisibility(View.VISIBLE);
                            llPriceConfig.removeAllViews();
                            ll_goods_price.setVisibility(View.VISIBLE);
                            ll_goods_price_notlogin.setVisibility(View.GONE);
                            // Each config item is a third of the window minus 20 px; a 1080 px
                            // window gives 1080 / 3 - 20 = 340 px per item.
                            int windowWidth = DensityUtil.getWindowWidth(GoodsDetailActivity.this)/3 - 20;
                            for(GoodsDetailBean.PriceConfig priceConfig : goodsDetailBean.price_config){
                                View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_layout_detail_price_config,null);
                                TextView tv_detail_pconfig_price = itemView.findViewById(R.id.tv_detail_pconfig_price);
                                TextView tv_detail_pconfig_label = itemView.findViewById(R.id.tv_detail_pconfig_label);
                                tv_detail_pconfig_price.setText(priceConfig.price);
                                tv_detail_pconfig_label.setText(priceConfig.label);
                                itemView.setLayoutParams(new LinearLayout.LayoutParams(windowWidth,ViewGroup.LayoutParams.WRAP_CONTENT));
                                llPriceConfig.addView(itemView);
                            }

                        }
                        // ivAnma is visible only when secret_config exists and its label is
                        // non-empty; clickAnma applies the same test before showing its dialog.
                        if(goodsDetailBean!=null&&goodsDetailBean.secret_config!=null){
                            if(!TextUtils.isEmpty(goodsDetailBean.secret_config.label)){
                                ivAnma.setVisibility(View.VISIBLE);
                            }else{
                                ivAnma.setVisibility(View.GONE);
                            }
                        }else{
                            ivAnma.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * setFlags replaces all paint flags with strike-through, which clears anti-aliasing, so that
     * is switched back on right after.
     */
    private void setTextThru(TextView tv_goods_old_price) {
        tv_goods_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_goods_old_price.getPaint().setAntiAlias(true);//抗锯齿
    }

    private void setGoodsInfo() {
        // The server's address takes priority: an address with a non-null id sets mAddressId and
        // the row text including the town; otherwise the id becomes "" and the row shows the
        // prompt text.
        CurAddressBean curAddressBean = goodsDetailBean.address;
        if (curAddressBean != null && curAddressBean.id != null) {
            mAddressId = curAddressBean.id;
            tvSelectAddress.setText(StringUtil.getStrNoCareNull(curAddressBean.province_name) +
                    StringUtil.getStrNoCareNull(curAddressBean.city_name) + StringUtil.getStrNoCareNull(curAddressBean.area_name) +
                    curAddressBean.getTownName() +
                    StringUtil.getStrNoCareNull(curAddressBean.address));
        } else {
            mAddressId = "";
            tvSelectAddress.setText("请选择");
        }

        mQrcode = goodsDetailBean.qrcode;

        List<String> imageViewList = new ArrayList<>();
        // Banner URLs are the pics paths in server order; a pics list with no entries leaves the
        // banner with no images.
        for (int i = 0; i < goodsDetailBean.pics.size(); i++) {
            imageViewList.add(goodsDetailBean.pics.get(i).path);
        }
        banner.setData(imageViewList, null);
        GoodsDetailActivity activity = this;
        banner.setDelegate((BGABanner.Delegate<ImageView, Object>) (banner, itemView, model, position) -> {
            if (activity.goodsDetailBean != null && activity.goodsDetailBean.pics != null) {
                TextUtils.isEmpty(activity.goodsDetailBean.pics.get(position).path);
            }
        });
        // The name is built by TxtSpannableUtils from goods_type and the name.
        tvGoodsName.setText(TxtSpannableUtils.getSpanTxtToGoodsInfo(goodsDetailBean.goods_type, goodsDetailBean.name));
        tvGoodsSubname.setText(goodsDetailBean.sub_name);
        setTable();
    }

    //==========
    //Table控制
    //=========
    private void initTable() {
        // All three fragments are created once; the comment fragment is bound to mId, so it must
        // be set before this runs.
        introduceFragment = GoodsIntroduceFragment.getIns();
        styleFragment = GoodsStyleFragment.getIns();
        commentFragment = GoodsCommentFragment.getIns(mId);

        // All three are added to fl_content up front with style and comment hidden, so tab
        // switches only change visibility and each fragment keeps its state.
        fm.beginTransaction().add(R.id.fl_content, introduceFragment).commitAllowingStateLoss();
        fm.beginTransaction().add(R.id.fl_content, styleFragment).hide(styleFragment).commitAllowingStateLoss();
        fm.beginTransaction().add(R.id.fl_content, commentFragment).hide(commentFragment).commitAllowingStateLoss();

        // If the intro fragment reports hidden after the adds, the others are hidden and the intro
        // is shown so one tab is always visible.
        if (introduceFragment.isHidden()) {
            fm.beginTransaction()
                    .hide(styleFragment)
                    .hide(commentFragment)
                    .show(introduceFragment).commitAllowingStateLoss();
        }

        // Each tab shows its fragment, hides the other two and mirrors the choice onto rgbottom;
        // focus is then requested on the group itself.
        rgTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int id) {
                switch (id) {
                    case R.id.rb_describe:
                        rgbottom.check(R.id.rb_one);
                        fm.beginTransaction()
                                .hide(styleFragment)
                                .hide(commentFragment)
                                .show(introduceFragment).commitAllowingStateLoss();
                        break;
                    case R.id.rb_style:
                        rgbottom.check(R.id.rb_two);
                        fm.beginTransaction()
                                .hide(introduceFragment)
                                .hide(commentFragment)
                                .show(styleFragment).commitAllowingStateLoss();
                        // Reads goodsDetailBean.attribute, so the attributes are set only once
                        // the detail has been loaded.
                        if (goodsDetailBean != null) {
                            styleFragment.setAttr(goodsDetailBean.attribute);
                        }
                        break;
                    case R.id.rb_comment:
                        rgbottom.check(R.id.rb_four);
                        fm.beginTransaction()
                                .hide(introduceFragment)
                                .hide(styleFragment)
                                .show(commentFragment).commitAllowingStateLoss();
                        break;
                }
                rgTab.setFocusable(true);//这里注意要加在RadioGroup上
                rgTab.setFocusableInTouchMode(true);
                rgTab.requestFocus();
            }
        });
    }

    private void setTable() {
        // Selecting the describe tab runs the listener that shows the intro fragment, which then
        // gets the detail's content.
        rgTab.check(R.id.rb_describe);
        introduceFragment.load(goodsDetailBean.content);
    }

    //==========
    //加入购物车
    //=========
    private void addCart() {
        // Same endpoint as oneBuy; the "cart" method adds the chosen variant and quantity to the
        // cart.
        HashMap<String, Object> option = new HashMap<>();
        option.put("goods_id", mId);
        if (StringUtil.isEmpty(mProductId)) {
            mProductId = "0";
        }
        option.put("product_id", mProductId);
        option.put("goods_num", mGoodsNum + "");
        option.put("method", "cart");

        HttpUtil.doSafeRequest("/api/cart/join", option)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<String>>(this) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<String> bean) {
                        super.onSuccessConverted(bean);
                        ToastUtil.show("成功加入购物车");
                        // On success the badge is refetched and other screens are told through
                        // "event_refresh_cart" with an empty DefaultEvent.
                        getCarNum();
                        EventBus.getDefault().post(new DefaultEvent(), "event_refresh_cart");
                    }
                });
    }

    //立即购买
    private void oneBuy() {
        // Posts to the cart endpoint with method "onebuy"; the returned AddCartResultBean id is
        // what the order-writing screen is opened with.
        HashMap<String, Object> option = new HashMap<>();
        option.put("goods_id", mId);
        if (StringUtil.isEmpty(mProductId)) {
            mProductId = "0";
        }
        option.put("product_id", mProductId);
        option.put("goods_num", mGoodsNum + "");
        option.put("method", "onebuy");

        HttpUtil.doSafeRequest("/api/cart/join", option)
                .tag(this)
                .execute(new LoadingJsonCallback<ResponseDataBean<AddCartResultBean>>(this) {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<AddCartResultBean> bean) {
                        super.onSuccessConverted(bean);
                        MyRouter.WRITE_ORDER(bean.data.id);
                    }
                });
    }

    //=========
    //获取购物车数量
    //=========
    private void getCarNum() {
        // Logged-out users get the badge hidden and no request is sent.
        if (!SessionBean.isUserLogin()) {
            tvCarNum.setVisibility(View.GONE);
            return;
        }

        HashMap map = new HashMap<>();
        HttpUtil.doNeedSafeRequest("/api/cart/num", map)
                .tag(this)
                .execute(new JsonCallback<ResponseDataBean<String>>() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.show(msg);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<String> bean) {
                        String carNum = bean.data;
                        if (StringUtil.isEmpty(carNum) || "0".equals(carNum)) {
                            tvCarNum.setVisibility(View.GONE);

                        } else {
                            tvCarNum.setVisibility(View.VISIBLE);
                            tvCarNum.setText(carNum);
                        }
                    }
                });
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = evenbus_add_goods_cart)
    public void add(SpecQueryBean bean) {
        mProductId = bean.product_id;

        if(TextUtils.isEmpty(bean.num)){
            bean.num = "1";
        }

        mGoodsNum = bean.num;
        addCart();
    }

    @Subscriber(mode = ThreadMode.MAIN, tag = evenbus_buy_goods_on_time)
    public void buy(SpecQueryBean bean) {
        mProductId = bean.product_id;
        if(TextUtils.isEmpty(bean.num)){
            bean.num = "1";
        }
        mGoodsNum = bean.num;
        oneBuy();
    }


    /**
     * Draws each coupon as a CouponView: usable unless is_has is "y", amount from value parsed as
     * a double, and a tap claims it through getReduce with the row's layout position.
     */
    private class ReduceAdapter extends BaseQuickAdapter<GoodsDetailBean.CounponBean, BaseViewHolder> {

        public ReduceAdapter(@LayoutRes int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, GoodsDetailBean.CounponBean item) {
            ((CouponView) helper.getView(R.id.couponView))
                    .setUseAble(!TextUtils.equals("y", item.is_has))//false:使用了
                    .setAmount(Double.parseDouble(item.value))
                    .setId(item.id)
                    .setPosition(helper.getLayoutPosition())
                    .setCondition("订单满" + item.min_value + "使用" + item.limit)
                    .setTime("有效期" + item.start_time + "-" + item.end_time)
                    .setListener((v, position) -> getReduce(position))
                    .make();
        }
    }

    /**
     * Parses text of the form "yyyy-MM-dd HH:mm:ss" in the default time zone and returns
     * milliseconds since the epoch.
     */
    public long dateToStamp(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = null;
        try {
            date = simpleDateFormat.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date.getTime();
    }

    private void getUserInfo(){
        // Delegates to UserinfoHelper with this activity.
        UserinfoHelper.getUserInfo(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(countTimer!=null)
            countTimer.cancel();
    }
}
