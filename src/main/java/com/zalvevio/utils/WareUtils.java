/*
 * Static helpers that turn product fields into styled text for TextViews, build popup option
 * lists, set up list views, compose share text, and bind or unbind a Taobao account through
 * AlibcLogin. The display helpers join a label and a value into one SpannableString. They then
 * apply color and size spans over character ranges computed from the label lengths, so the label
 * must come first in the text for the offsets to line up. Price views are shown or hidden by
 * PriceUtils.isShowPrice or by parsing the value. The only shared state is the public static
 * arrays and strings, which showTitle and getShareExplain read at call time. bindTaobao and
 * unBindTaobao report results asynchronously through OnBindSuccessListener, and failures are only
 * logged.
 */
package com.zalvevio.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.alibaba.baichuan.trade.biz.login.AlibcLoginCallback;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zalvevio.beans.TaoBaoLinkBean;
import com.zalvevio.beans.TaobaoGoodsBean;
import com.zalvevio.beans.popup.TypePopupBean;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.ui.search.WareListBean;
import com.zalvevio.views.DividerGridItemDecoration2;

import java.util.ArrayList;
import java.util.List;

public class WareUtils {
    /**
     * Prefix that showSharePrice puts before the currency sign and amount.
     */
    public static final String SHARE_GOODS_DETAIL = "预估佣金";


    /**
     * show_before and show_after wrap the amount in getShareExplain, and the red span starts at
     * show_before.length(), so changing this text moves the highlight with it.
     */
    public static String show_before = "分享此商品给好友，完成交易，预估能赚到\n";
    public static String show_after = "元（最终金额以实际结算为准）";
    //显示项目样式
    public static String[] shows = new String[]{"券后价", "付款价", ""};
    /**
     * Parallel to ware_type_colors: type code "N" uses ware_types[N] with ware_type_colors[N], so
     * a new type needs an entry in both arrays plus a case in showTitle.
     */
    public static String[] ware_types = new String[]{"【自营】", "【淘宝】", "【苏宁】", "【天猫】", "【京东】"};

    public static String[] ware_type_colors = new String[]{"#ff6600", "#fa2a3b", "#ffc600", "#ff0042", "#ff0042"};

    /**
     * type must be non-null, because switching on a String dereferences it. An unknown code leaves
     * the label empty and the color at the default, so only the shop name prefix gets colored.
     */
    public static void showTitle(TextView tv, String type, String shopName, String title) {

        String type_str = "";
        String shopName_str = "";
        String ware_type_color = "#ff6600";
        switch (type) {
            case "0":
                type_str = ware_types[0];
                ware_type_color = ware_type_colors[0];
                break;
            case "1":
                type_str = ware_types[1];
                ware_type_color = ware_type_colors[1];
                break;
            case "2":
                type_str = ware_types[2];
                ware_type_color = ware_type_colors[2];
                break;
            case "3":
                type_str = ware_types[3];
                ware_type_color = ware_type_colors[3];
                break;
            case "4":
                type_str = ware_types[4];
                ware_type_color = ware_type_colors[4];
                break;
        }
        // A null or empty shop name adds no bracketed prefix, so the colored range then covers
        // only the type label.
        if (shopName != null && !TextUtils.isEmpty(shopName)) {
            shopName_str = "【" + shopName + "】";
        }

        String real_title = type_str + shopName_str + title;
        SpannableString sp = new SpannableString(real_title);
        ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor(ware_type_color));
        // The span covers both prefixes. For type "1" (a 4-character label) and shopName "A"
        // (giving "【A】", 3 characters), characters 0..7 are colored and the title after them keeps
        // the default color. With both prefixes empty, the range is 0..0 and nothing is colored.
        sp.setSpan(span, 0, type_str.length() + shopName_str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(sp);
    }

    /**
     * Null, unparsable or non-positive input leaves num at 0 and makes the view INVISIBLE, so it
     * keeps its layout space. A positive value shows the original string unchanged, so "5.0"
     * displays as "5.0".
     */
    public static void showCoupon(TextView tv, String coupon_num) {
        double num = 0;
        try {
            num = Double.parseDouble(coupon_num);
        } catch (Exception e) {

        }
        if (num > 0) {
            tv.setVisibility(View.VISIBLE);
            tv.setText(coupon_num + "");
        } else {
            tv.setVisibility(View.INVISIBLE);
        }
    }

    public static void showSellPrice(TextView tv, String cost_price, String sell_price,
                                     int showSellPriceType, ImageView imageView) {
        // The image is hidden first, so only mode 1 ends up showing it, even when a recycled view
        // was visible before.
        imageView.setVisibility(View.GONE);
        String type_value_str = "";

        // Mode 1 shows the bare price with the image. Mode 2 labels the price as the after-coupon
        // price and displays cost_price instead of sell_price. Any other value uses the
        // market-price label.
        switch (showSellPriceType) {
            case 1:
                type_value_str = "";
                imageView.setVisibility(View.VISIBLE);
                break;
            case 2:
                type_value_str = "券后价\t";
                sell_price = cost_price;
                break;
            default:
                type_value_str = "市场价\t";
                break;
        }
        boolean loginType = SessionBean.isUserLogin();
        String sell_2_PriceStr = "￥" + sell_price;
        ForegroundColorSpan sp = null;
        // Gray only for mode 2 with a logged-in user; every other combination is red.
        if (showSellPriceType == 2 && loginType) {
            sp = new ForegroundColorSpan(Color.parseColor("#999999"));
        } else {
            sp = new ForegroundColorSpan(Color.parseColor("#fa2a3b"));
        }
        StyleSpan ssp = new StyleSpan(Typeface.BOLD);

        RelativeSizeSpan rsp = new RelativeSizeSpan(1.0f);
        RelativeSizeSpan rsp1 = new RelativeSizeSpan(1.0f);
        SpannableString ss = new SpannableString(type_value_str + sell_2_PriceStr);
        // Offsets follow the label. For mode 2 with price "20", the text is "券后价\t￥20" (7 chars):
        // color covers 4..7, rsp covers the digits 5..7 and rsp1 covers the currency sign 4..5.
        ss.setSpan(sp, type_value_str.length(), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE); //价格
        ss.setSpan(rsp, type_value_str.length() + 1, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//￥20
        ss.setSpan(rsp1, type_value_str.length(), type_value_str.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//￥
        tv.setText(ss);
    }

    /**
     * Fixed variant: always the market-price label and always gray, with the same range layout as
     * the four-argument overload.
     */
    public static void showSellPrice(TextView tv, String sell_price) {
        String type_value_str = "市场价\t";
        String sell_2_PriceStr = "￥" + sell_price;
        ForegroundColorSpan sp = null;
        sp = new ForegroundColorSpan(Color.parseColor("#999999"));

        StyleSpan ssp = new StyleSpan(Typeface.BOLD);

        RelativeSizeSpan rsp = new RelativeSizeSpan(1.0f);
        RelativeSizeSpan rsp1 = new RelativeSizeSpan(1.0f);
        SpannableString ss = new SpannableString(type_value_str + sell_2_PriceStr);

        ss.setSpan(sp, type_value_str.length(), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);    //价格
        ss.setSpan(rsp, type_value_str.length() + 1, ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//￥20
        ss.setSpan(rsp1, type_value_str.length(), type_value_str.length() + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);//￥
        ss.setSpan(sp, type_value_str.length(), ss.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
    }

    /**
     * The text is set even when the view is hidden, so it already holds the value if it is made
     * visible later.
     */
    public static void showCoastPrice(TextView tv, String cost_price, int type) {
        if (PriceUtils.isShowPrice(cost_price)) {
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }
        String arriveValue = "到手价";
        tv.setText(arriveValue + "\t￥" + cost_price);
    }

    public static void showMarketPrice(TextView tv, String market_price, int type) {
        String titleStr = "淘宝价";
        String cost_price_str = "￥" + market_price;
        tv.setText(titleStr + cost_price_str);
        tv.getPaint().setAntiAlias(true);//抗锯齿
        // setFlags replaces the paint's flags with exactly strike-through and anti-alias, rather
        // than adding to the existing ones.
        tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        if (type == 2) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.GONE);
        }
    }

    /**
     * The text is always assigned, and visibility is then decided by PriceUtils.isShowPrice on the
     * raw amount.
     */
    public static void showSharePrice(TextView tv, String share_price) {
        String value = SHARE_GOODS_DETAIL;
        String prix = "￥";
        tv.setText(value + prix + share_price);
        if (PriceUtils.isShowPrice(share_price)) {
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setVisibility(View.GONE);
        }

    }


    /**
     * Toggles between a single-column list (returns 1) and a two-column grid (returns 2). The
     * return value lets the caller record the current mode. The button's selected state, top_view,
     * linearLayout and listView visibilities are set in opposite ways for the two modes.
     */
    public static int switchTypeList(Context context, View top_view, ExpandableListView listView, XRecyclerView recyclerView, LinearLayout
            linearLayout, TextView button, boolean isList) {
        if (isList) {//切换为整列
            button.setSelected(false);
            top_view.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            //切换
            recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
            recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
            return 1;
        } else {//切换为2列
            button.setSelected(true);
            top_view.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
            //切换
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            recyclerView.addItemDecoration(new DividerGridItemDecoration2(context, "#eeeeee", 2));
            return 2;
        }
    }

    /**
     * Each element of a supported type becomes one TypePopupBean with its id and name. Strings get
     * id "-1" and use the string itself as the title. Nulls and other types fail every instanceof
     * check and are skipped, so the result can be shorter than the input. The list itself must be
     * non-null.
     */
    public static <T> List<TypePopupBean> getPopupData(List<T> list) {
        List<TypePopupBean> typePopupBeans = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            T bean = list.get(i);
            if (bean instanceof WareListBean.SortMethodsBean) {//排序
                WareListBean.SortMethodsBean sortMethodsBean = (WareListBean.SortMethodsBean) bean;
                TypePopupBean typePopupBean = new TypePopupBean();
                typePopupBean.id = sortMethodsBean.id;
                typePopupBean.title = sortMethodsBean.name;
                typePopupBeans.add(typePopupBean);
            } else if (bean instanceof WareListBean.BrandsBean) {//品牌
                WareListBean.BrandsBean brandsBean = (WareListBean.BrandsBean) bean;
                TypePopupBean typePopupBean = new TypePopupBean();
                typePopupBean.id = brandsBean.id;
                typePopupBean.title = brandsBean.name;
                typePopupBeans.add(typePopupBean);
            } else if (bean instanceof WareListBean.SpecsBean) {//规格
                WareListBean.SpecsBean brandsBean = (WareListBean.SpecsBean) bean;
                TypePopupBean typePopupBean = new TypePopupBean();
                typePopupBean.id = brandsBean.id;
                typePopupBean.title = brandsBean.name;
                typePopupBeans.add(typePopupBean);
            } else if (bean instanceof String) {//分类
                String type = (String) bean;
                TypePopupBean typePopupBean = new TypePopupBean();
                typePopupBean.id = "-1";
                typePopupBean.title = type;
                typePopupBeans.add(typePopupBean);
            }
        }
        return typePopupBeans;
    }

    /**
     * Sets the refresh and load-more indicators by the library's style codes, then adjusts the
     * footer. The cast assumes the footer is a LoadingMoreFooter. The footer is returned so the
     * caller can change it further.
     */
    public static LoadingMoreFooter setXRecyclerViewStyle(Context context, XRecyclerView recyclerView) {
        recyclerView.setRefreshProgressStyle(22);
        recyclerView.setLoadingMoreProgressStyle(4);
        LoadingMoreFooter footView = (LoadingMoreFooter) recyclerView.getFootView();
        footView.setNoMoreHint("没有更多的数据了");
        footView.setMinimumHeight(SizeUtils.dp2px(42f));
        return footView;
    }

    //邀请奖励
    public static void showInviateWards(TextView textView, String num) {
        // For num "12" the text is "12\n累计奖励" (7 chars). Characters 0..2 are bold and 2..7, from
        // the newline onward, are scaled to 0.6.
        String str = "累计奖励";
        String real_str = num + "\n" + str;
        SpannableString ss = new SpannableString(real_str);
        RelativeSizeSpan rsp = new RelativeSizeSpan(0.6f);
        StyleSpan ssp = new StyleSpan(Typeface.BOLD);
        ss.setSpan(rsp, num.length(), real_str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(ssp, 0, num.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(ss);
    }

    /**
     * Both spans start at a fixed offset of 2, so the first two characters stay at full size and
     * default color whatever the length of name.
     */
    public static void showPurseMoney(Context context, TextView tv, String number, String name) {
        String str1 = name + "\n";
        String str2 = "收益￥";
        String str = str1 + str2 + number;
        SpannableString ss = new SpannableString(str);

        RelativeSizeSpan rsp = new RelativeSizeSpan(0.8f);
        ForegroundColorSpan sp = new ForegroundColorSpan(Color.parseColor("#666666"));
        ss.setSpan(rsp, 2, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(sp, 2, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ss);
    }


    /**
     * For go "3.5", the red span runs from show_before.length() to show_before.length() + 3,
     * covering just the amount.
     */
    public static SpannableString getShareExplain(String go) {
        String s = show_before + go + show_after;
        SpannableString spannableString = new SpannableString(s);
        ForegroundColorSpan sp = new ForegroundColorSpan(Color.parseColor("#fa2a3b"));
        spannableString.setSpan(sp, show_before.length(), show_before.length() + go.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Builds the text in this order: name, coupon line, after-coupon price line, pay or exclusive
     * price line, the copy-password line, then a fixed closing phrase. Empty or missing parts
     * contribute empty strings. linkBean and item must be non-null.
     */
    public static String getShareCopyWords(TaoBaoLinkBean linkBean, TaobaoGoodsBean item, final String share_link) {
        String tpwd = linkBean.tpwd;
        //商品名称
        String good_name = item.name;
        String cost_price = item.cost_price;
        //券后价
        String quanpiai = item.discount_price;
        //优惠券
        String coupon = item.coupon_price;
        String sale_price = item.sell_price;
        //是否专享
        String exclusive = item.is_exclusive;

        String apostroph = "";
        String zBegin = "";
        String zValue = "";
        String aZhuan = "";
        String discount_value = "";
        String zhuan_jiage = "";
        String web_url = "";

        if (tpwd != null && !TextUtils.isEmpty(tpwd)) {
            apostroph = "\n复制这条信息：" + tpwd;
        }

        if (good_name != null && !TextUtils.isEmpty(good_name)) {
            zBegin = good_name;
        }
        // Only the exact lowercase "y" selects the exclusive-price label. A null sale_price is
        // concatenated as the text "null".
        if ("y".equals(exclusive)) {
            aZhuan = "\n专享价：￥" + sale_price;
        } else {
            aZhuan = "\n付款价：￥" + sale_price;
        }

        // When an after-coupon price is shown, it replaces the pay or exclusive price line
        // entirely.
        if (PriceUtils.isShowPrice(quanpiai)) {
            discount_value = "\n券后价：￥" + quanpiai;
            aZhuan = "";
        }
        if (PriceUtils.isShowPrice(coupon)) {
            zhuan_jiage = "\n优惠券：￥" + coupon;
        }

        if (share_link != null && !TextUtils.isEmpty(share_link)) {
            web_url = "\n购买链接：" + share_link;
        }
        // The closing phrase follows the password line directly, with no newline between them.
        zValue = zBegin + zhuan_jiage + discount_value + aZhuan + apostroph + "去打开手机淘宝";
        return zValue;
    }

    /**
     * There is no failure callback: login or logout errors reach only the log.
     */
    public interface OnBindSuccessListener {
        public void onBindSucc(String accountName);

        public void unBindSucc();
    }

    /**
     * 绑定淘宝账号
     * 成功以后回调此接口
     *
     * @param activity
     * @param onBindSuccessListener
     */
    public static void bindTaobao(Activity activity, final OnBindSuccessListener onBindSuccessListener) {
        // On success, the nickname is read from the current AlibcLogin session rather than from
        // the userNick argument, and a null listener is tolerated.
        AlibcLogin.getInstance().showLogin(new AlibcLoginCallback() {

            @Override
            public void onSuccess(int loginResult, String openId, String userNick) {
                String accountName = AlibcLogin.getInstance().getSession().nick;
                if (onBindSuccessListener != null) {
                    onBindSuccessListener.onBindSucc(accountName);
                }
            }

            @Override
            public void onFailure(int i, String s) {
                LogUtils.e("错误码" + i + "原因" + s);
            }
        });

    }

    public static void unBindTaobao(Activity activity, final OnBindSuccessListener onBindSuccessListener) {
        // Logout success calls unBindSucc on a non-null listener; failures are logged with their
        // code and message.
        AlibcLogin.getInstance().logout(new AlibcLoginCallback() {
            @Override
            public void onSuccess(int i, String s, String s1) {
                if (onBindSuccessListener != null) {
                    onBindSuccessListener.unBindSucc();
                }

            }

            @Override
            public void onFailure(int i, String s) {
                LogUtils.e("错误码" + i + "原因" + s);
            }
        });

    }

}
