package com.zalvevio.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.zalvevio.beans.RankItemBean;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.ui.main.DemoTradeCallback;
import com.galvero.baseproject.utils.CRequest;

import java.util.HashMap;
import java.util.Map;

public class TurnUtils {

    public static final String http_prefix = "http://";//"第三方链接";自定义处理
    public static final String https_prefix = "https://";//"第三方链接";自定义处理
    public static final String turn_goods = "goods://";//"商品";
    public static final String turn_goods_taobao = "taobao://";//"淘宝";
    public static final String turn_rank = "rank://";//"排行榜";
    public static final String turn_rankinfo = "rankinfo://";//"分类榜单";
    public static final String turn_category = "category://";//"分类";
    public static final String turn_order = "order://";//"订单";
    public static final String turn_article = "article://";//"文章";
    public static final String turn_thematic = "group://";//"专题";
    public static final String turn_coupon_center = "coupon://";//"优惠券";
    public static final String turn_function = "function://";//"特殊功能";


    /**
     * Query key whose presence anywhere in an http(s) link makes it a registration link; its value
     * is read from the map parsed out of the query.
     */
    public static final String http_sharecode = "_sharecode";

    public static final String function_wallet = "wallet";//我的钱包
    public static final String function_selforder = "selforder";//自营订单
    public static final String function_shareorder = "shareorder";//分享订单
    public static final String function_sunningorder = "sunningorder";//苏宁订单
    public static final String function_taobaoorder = "taobaoorder";//淘宝订单


    public static boolean appTurnTo(Activity activity, String url, String picurl) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith("minipro")) {

            WechatXCXUtils.startWechatXcx(activity, url.replace("minipro://", ""));
            return true;
        } else if (url.startsWith(http_prefix) || url.startsWith(https_prefix)) {

            // Checked before the plain web case so share links open registration instead of a
            // page; an https link containing _sharecode goes to LOGIN_REGISTER.
            if (url.contains(http_sharecode)) {
                Map<String, String> map = CRequest.URLRequest(url);
                String sharecode = map.get(http_sharecode);
                MyRouter.LOGIN_REGISTER(sharecode);
                return true;
            } else {
                // Any other http(s) link opens inside the app, with picurl passed to the web
                // route.
                MyRouter.WEB(url, picurl);//页内打开
                return true;
            }
        } else {
            return webTurnTo(activity, url);
        }
    }

    /**
     * Same as appTurnTo without the minipro branch; non-http links go to webTurnToRecommend
     * instead of webTurnTo.
     */
    public static boolean appTurnToRecommend(Activity activity, String url, String picurl) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        if (url.startsWith(http_prefix) || url.startsWith(https_prefix)) {
            if (url.contains(http_sharecode)) {
                Map<String, String> map = CRequest.URLRequest(url);
                String sharecode = map.get(http_sharecode);
                MyRouter.LOGIN_REGISTER(sharecode);
                return true;
            } else {
                MyRouter.WEB(url, picurl);//页内打开
                return true;
            }
        } else {
            return webTurnToRecommend(activity, url);
        }
    }

    /**
     * 跳转 --- 广告中心，榜单那些的
     *
     * @param url 跳转链接
     */
    public static boolean webTurnTo(Activity activity, String url) {
        // Returns false for empty input, http(s) links without _sharecode, unknown schemes,
        // unknown function names, and the taobaoorder function with a null activity; every other
        // path returns true.
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // 对前缀进行类型判断
        if (url.startsWith(http_prefix) || url.startsWith(https_prefix)) {
            // Here http(s) is handled only for share links; a plain external link returns false,
            // unlike appTurnTo, which opens it in-app.
            if (url.contains(http_sharecode)) {
                Map<String, String> map = CRequest.URLRequest(url);
                String sharecode = map.get(http_sharecode);
                MyRouter.LOGIN_REGISTER(sharecode);
            } else {
                //外部链接
                return false;
            }
        } else if (url.startsWith(turn_goods)) {
            String id = url.replace(turn_goods, "");
            MyRouter.GOODS_DETAIL(null, id, null, "");
        } else if (url.startsWith(turn_rank)) {
            MyRouter.toShopRankingList();
        } else if (url.startsWith(turn_rankinfo)) {
            RankItemBean.RankItemChildren rankItemChildren = new RankItemBean.RankItemChildren();
            String id = url.replace(turn_rankinfo, "");
            rankItemChildren.id = id;
            MyRouter.toClassifyRankingList(rankItemChildren);
        } else if (url.startsWith(turn_category)) {
            String id = url.replace(turn_category, "");
            MyRouter.TYPE_LIST(id, "", false);
        } else if (url.startsWith(turn_order)) {
            String id = url.replace(turn_order, "");
            // Order details and function links need a logged-in user. Without one the login screen
            // opens and the method still returns true.
            if (!SessionBean.isUserLogin()) {
                MyRouter.LOGIN();
            } else {
                MyRouter.ORDER_DETAIL(id);
            }
        } else if (url.startsWith(turn_article)) {
            String id = url.replace(turn_article, "");
            MyRouter.MSG_DETAIL(id);
        } else if (url.startsWith(turn_thematic)) {
            String id = url.replace(turn_thematic, "");
            MyRouter.CENTER_THEMATIC(id);
        } else if (url.startsWith(turn_coupon_center)) {
            String id = url.replace(turn_coupon_center, "");
            MyRouter.CENTER_COUPON(id);
        } else if (url.startsWith(turn_function)) {
            String function = url.replace(turn_function, "");
            if (!SessionBean.isUserLogin()) {
                MyRouter.LOGIN();
            } else {
                switch (function) {
                    case function_wallet:
                        MyRouter.USER_PURSE();
                        break;
                    case function_selforder:
                        MyRouter.ORDER_MY_LIST(0, 0);
                        break;
                    case function_shareorder:
                        MyRouter.ORDER_SHARE_LIST(0);
                        break;
                    case function_sunningorder:
                        MyRouter.ORDER_MY_LIST(0, 2);
                        break;
                    case function_taobaoorder:
                        // The trade SDK call below needs an Activity, so a null one returns false
                        // and opens nothing.
                        if (activity == null) {
                            return false;
                        }
                        // Opens the trade page through the Alibc SDK with automatic open type, an
                        // empty extra-parameter map, new WebView clients and a DemoTradeCallback
                        // for the result.
                        AlibcShowParams showParams = new AlibcShowParams(OpenType.Auto);
                        Map<String, String> exParams = new HashMap<String, String>();
                        String page = "";
                        if (page == null || "".equals(page)) {
                            page = "trade";
                        }
                        AlibcTrade.openByUrl(activity, "", page,
                                null, new WebViewClient(), new WebChromeClient(),
                                showParams, null, exParams, new DemoTradeCallback());
                        break;
                    default:
                        return false;
                }
            }
        } else {
            return false;
        }
        // Reached by every handled branch, including the login prompts for order and function
        // links.
        return true;
    }


    public static boolean webTurnToRecommend(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // 对前缀进行类型判断
        if (url.startsWith(http_prefix) || url.startsWith(https_prefix)) {
            if (url.contains(http_sharecode)) {
                Map<String, String> map = CRequest.URLRequest(url);
                String sharecode = map.get(http_sharecode);
                MyRouter.LOGIN_REGISTER(sharecode);
            } else {
                //外部链接
                return false;
            }
        } else if (url.startsWith(turn_goods)) {
            String id = url.replace(turn_goods, "");
            MyRouter.GOODS_DETAIL(null, id, null, "");
        } else if (url.startsWith(turn_rank)) {
            MyRouter.toShopRankingList();
        } else if (url.startsWith(turn_category)) {
            String id = url.replace(turn_category, "");
            // The extra fourth argument "1" is the only difference from the category route in
            // webTurnTo.
            MyRouter.TYPE_LIST(id, "", false, "1");
        } else if (url.startsWith(turn_order)) {
            String id = url.replace(turn_order, "");
            if (!SessionBean.isUserLogin()) {
                MyRouter.LOGIN();
            } else {
                MyRouter.ORDER_DETAIL(id);
            }
        } else if (url.startsWith(turn_article)) {
            String id = url.replace(turn_article, "");
            MyRouter.MSG_DETAIL(id);
        } else if (url.startsWith(turn_thematic)) {
            String id = url.replace(turn_thematic, "");
            MyRouter.CENTER_THEMATIC(id);
        } else if (url.startsWith(turn_coupon_center)) {
            String id = url.replace(turn_coupon_center, "");
            MyRouter.CENTER_COUPON(id);
        } else if (url.startsWith(turn_function)) {
            String function = url.replace(turn_function, "");
            if (!SessionBean.isUserLogin()) {
                MyRouter.LOGIN();
            } else {
                switch (function) {
                    case function_wallet:
                        MyRouter.USER_PURSE();
                        break;
                    case function_selforder:
                        MyRouter.ORDER_MY_LIST(0, 0);
                        break;
                    case function_shareorder:
                        MyRouter.ORDER_SHARE_LIST(0);
                        break;
                    case function_sunningorder:
                        MyRouter.ORDER_MY_LIST(0, 2);
                        break;
                    case function_taobaoorder:
                        if (activity == null) {
                            return false;
                        }
                        AlibcShowParams showParams = new AlibcShowParams(OpenType.Auto);
                        break;
                    default:
                        return false;
                }
            }
        } else {
            return false;
        }
        return true;
    }


    /**
     * 我的界面  ---- 跳转那些
     */
    public static void turnSpread(String url) {
        // url must not be null, since equals is called on it. These six labels need a login:
        // without one, the login screen and a toast appear and nothing else runs.
        if (url.equals("加盟") || url.equals("邀请好友")
                || url.equals("下级会员") || url.equals("门店信息")
                || url.equals("帮助大厅") || url.equals("返佣规则")) {
            if (!SessionBean.isUserLogin()) {
                MyRouter.LOGIN();
                ToastUtil.show("请先登录");
                return;
            }
        }
        if (url.equals("加盟")) {
            MyRouter.APPLY_ENTER();
        } else if (url.equals("邀请好友")) {
            MyRouter.INVITE_FRIEND();
        } else if (url.equals("帮助大厅")) {
            MyRouter.USER_HELP("help");
        } else if (url.equals("返佣规则")) {
            MyRouter.USER_HELP("back");
        } else if (url.equals("下级会员")) {
            MyRouter.MEMBER_STATICS();
        } else if (url.equals("门店信息")) {
            MyRouter.STORE_ADMISSIONS(null);
        } else if (url.equals("账号升级")) {
            MyRouter.ACCOUT_UPDATE();
        } else if (url.equals("淘宝切换")) {
            // Calls isLogin on the AlibcLogin singleton; no screen is opened for this label.
            AlibcLogin.getInstance().isLogin();
        } else if (url.equals("地址管理")) {
            MyRouter.MINE_ADDRESS(false);
        }
    }
}
