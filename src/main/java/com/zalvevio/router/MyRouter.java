/*
 * Wraps ARouter navigation in static calls. Most methods take a path from RouterUrl, attach their
 * arguments as named extras and call navigation(). Some pass an activity and request code so the
 * result comes back to that activity. The goods detail methods choose by goods type: they open the
 * in-app detail page, or they check the app session and the Alibc login, ask the server for a
 * converted link and then open a web page or the native shop client. gotoNativeTaoBao and toMarket
 * open that client or its store listing. The only state is the shared router instance.
 */
package com.zalvevio.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.login.AlibcLogin;
import com.zalvevio.beans.CommentGoodsBean;
import com.zalvevio.beans.GoodsDetailBean;
import com.zalvevio.beans.RankItemBean;
import com.zalvevio.beans.TaoBaoLinkBean;
import com.zalvevio.beans.TaobaoGoodsBean;
import com.zalvevio.beans.enter.JoinInfoBean;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.http.SysInterfaceUtils;
import com.zalvevio.ui.main.DemoTradeCallback;
import com.zalvevio.ui.main.friends.FriendsBean;
import com.zalvevio.utils.ToastUtil;
import com.zalvevio.utils.WareUtils;
import com.galvero.baseproject.beans.ProvinceModelBean;
import com.galvero.baseproject.utils.StringUtil;
import com.galvero.baseproject.utils.TencentAppUtil;

import java.util.ArrayList;
import java.util.HashMap;

import static com.zalvevio.router.RouterUrl.*;

public class MyRouter {
    /**
     * Extra key under which SYS_DOC sends the document key. It is public so other code can read
     * the value through this constant rather than a repeated literal.
     */
    public static final String KEY_DOC_KEY = "agreement_key";
    /**
     * ARouter singleton, fetched once when MyRouter is first loaded. Later methods call
     * ARouter.getInstance() directly and reach the same instance.
     */
    private static ARouter mRouter = ARouter.getInstance();

    public static void MAIN() {
        // MAIN here resolves to the RouterUrl constant, not to this method, because Java keeps
        // field and method names in separate namespaces. The same holds for each method that
        // shares its path's name.
        mRouter.build(MAIN).navigation();
    }

    public static void SYS_DOC(String docKey) {
        mRouter.build(SYS_DOC)
                .withString(KEY_DOC_KEY, docKey)
                .navigation();
    }

    public static void LOGIN() {
        mRouter.build(LOGIN).navigation();
    }
    public static void LOGINCode(FragmentActivity activity) {
        // Starts the code login page with request code 110, so its result is delivered to the
        // given activity's onActivityResult.
        mRouter.build(LOGINCODE).navigation(activity,110);
    }
    /**
     * The third-party login identity travels as three string extras: opentype, openid and
     * nickname.
     */
    public static void LOGIN_BIND_STEP_FIRST(String loginType, String uid, String nickname) {
        mRouter.build(LOGIN_BIND_STEP_FIRST)
                .withString("opentype", loginType)
                .withString("openid", uid)
                .withString("nickname",nickname)
                .navigation();
    }

    /**
     * Sends the same extras as LOGIN_BIND_STEP_FIRST, but to the second first-step path.
     */
    public static void LOGIN_BIND_STEP_FIRST2(String loginType, String uid, String nickname) {
        mRouter.build(LOGIN_BIND_STEP_FIRST2)
                .withString("opentype", loginType)
                .withString("openid", uid)
                .withString("nickname",nickname)
                .navigation();
    }

    /**
     * Adds phone to the identity extras. This method and LOGIN_BIND_STEP_NEW differ only in the
     * target path.
     */
    public static void LOGIN_BIND_STEP_OLD(String loginType, String uid,String phone, String nickname) {
        mRouter.build(LOGIN_BIND_STEP_OLD)
                .withString("opentype", loginType)
                .withString("openid", uid)
                .withString("phone",phone)
                .withString("nickname",nickname)
                .navigation();
    }

    public static void LOGIN_BIND_STEP_NEW(String loginType, String uid, String phone, String nickname) {
        mRouter.build(LOGIN_BIND_STEP_NEW)
                .withString("opentype", loginType)
                .withString("openid", uid)
                .withString("phone",phone)
                .withString("nickname",nickname)
                .navigation();
    }
    public static void LOGIN_FORGET() {
        mRouter.build(LOGIN_FORGET).navigation();
    }

    /**
     * Passes the share code under shareCode. LOGIN_REGISTER2 opens the same path without this
     * extra, but for a result.
     */
    public static void LOGIN_REGISTER(String shareCode) {
        mRouter.build(LOGIN_REGISTER)
                .withString("shareCode",shareCode)
                .navigation();
    }
    /**
     * Uses request code 100, the same code pageConfirmPassword uses. An activity that launches
     * both cannot tell their results apart by request code alone.
     */
    public static void LOGIN_REGISTER2(FragmentActivity activity){
        mRouter.build(LOGIN_REGISTER).navigation(activity,100);
    }

    public static void ORDER_MY_LIST(int index, int from) {
        // index goes out under position and from goes out under source_type.
        mRouter.build(ORDER_MY_LIST).withInt("position", index).withInt("source_type", from).navigation();
    }

    /**
     * 分享赚订单
     */
    public static void ORDER_SHARE_LIST(int index) {
        mRouter.build(ORDER_SHARE_LIST).withInt("position", index).navigation();
    }

    //地址
    public final static int REQUEST_CHOOSE_AREA = 10001;

    /**
     * The three wheel indices go as plain ints beside the serialized province list. The page's
     * result returns to activity under REQUEST_CHOOSE_AREA (10001).
     */
    public static void chooseArea(ArrayList<ProvinceModelBean> provinces, Activity activity, int provinceIndex, int cityIndex, int districtIndex) {
        ARouter.getInstance().build(CHOOSE_AREA).withSerializable("provinces", provinces).withInt("p", provinceIndex).withInt("c", cityIndex).withInt("a", districtIndex).navigation(activity, REQUEST_CHOOSE_AREA);
    }

    /**
     * This overload sends isSelect and id but no isJd extra. The boolean overloads send isJd
     * instead of id.
     */
    public static void MINE_ADDRESS(boolean isSelect, String id) {
        mRouter.build(MINE_ADDRESS)
                .withBoolean("isSelect", isSelect)
                .withString("id", id)
                .navigation();
    }

    public static void MINE_ADDRESS(boolean isSelect) {
        // Delegates with isJd set to false, so the page receives an explicit isJd=false rather
        // than no flag at all.
        MINE_ADDRESS(isSelect, false);
    }

    public static void MINE_ADDRESS(boolean isSelect, boolean isJd) {
        mRouter.build(MINE_ADDRESS)
                .withBoolean("isSelect", isSelect)
                .withBoolean("isJd", isJd)
                .navigation();
    }

    //支付设置密码
    public static void toPayPassword(String phone){
        mRouter.build(SETTING_PAY_PWD)
                .withString("phone",phone)
                .navigation();
    }

    /**
     * title is stored under the key type, not title, so the web page gets the title only under
     * type.
     */
    public static void WEB(String url, String title) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("type", title);
        mRouter.build(WEB).with(bundle).navigation();
    }
    /**
     * Used for converted goods links. It sends the url, goods_type and both beans as serializable
     * extras, to the same WEB path as the plain overload.
     */
    public static void WEB(String url, String goodsType, TaoBaoLinkBean taoBaoLinkBean,TaobaoGoodsBean taobaoGoodsBean) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("goods_type", goodsType);
        bundle.putSerializable("taoBaoLinkBean", taoBaoLinkBean);
        bundle.putSerializable("taobaoGoodsBean", taobaoGoodsBean);
        mRouter.build(WEB).with(bundle).navigation();
    }

    /**
     * The key argument travels under url, as the address does in WEB, but the target is WEB_SHARE
     * and no goods_type is sent.
     */
    public static void WEB_SHARE(String key, TaoBaoLinkBean taoBaoLinkBean,TaobaoGoodsBean taobaoGoodsBean) {
        Bundle bundle = new Bundle();
        bundle.putString("url", key);
        bundle.putSerializable("taoBaoLinkBean", taoBaoLinkBean);
        bundle.putSerializable("taobaoGoodsBean", taobaoGoodsBean);
        mRouter.build(WEB_SHARE).with(bundle).navigation();
    }

    public static void AFTER_DETAIL(String orderGoodsId) {
        mRouter.build(AFTER_DETAIL).withString("id", orderGoodsId).navigation();
    }

    public static void ORDER_DETAIL(String orderId) {
        mRouter.build(ORDER_DETAIL).withString("id", orderId).navigation();
    }

    public static void SETTING() {
        mRouter.build(SETTING).navigation();
    }

    public static void MeiQ() {
        mRouter.build(ME_MEIQ).navigation();
    }

    public static void SETTING_USER_INFO() {
        mRouter.build(SETTING_USER_INFO).navigation();
    }

    public static void SETTING_UPDATE_PWD() {
        mRouter.build(SETTING_UPDATE_PWD).navigation();
    }

    public static void SETTING_UPDATE_PWD_NEW() {
        mRouter.build(SETTING_UPDATE_PWD_NEW).navigation();
    }

    public static void SETTING_UPDATE_PHONE() {
        mRouter.build(SETTING_UPDATE_PHONE).navigation();
    }

    /**
     * 关于美Q
     */
    public static void SETTING_ABOUT() {
        mRouter.build(SETTING_ABOUT).navigation();
    }

    public static void SETTING_NICKNAME() {
        mRouter.build(SETTING_NICKNAME).navigation();
    }


    public static void GOODS_SEARCH(boolean isSearchTaoBao) {
        mRouter.build(GOODS_SEARCH).withBoolean("isSearchTaoBao", isSearchTaoBao).navigation();
    }

    //搜索后商区列表
    public static void TYPE_LIST(String categoryId,String searchFilter,boolean isSearchTaoBao){
        mRouter.build(TYPE).withString("category_id",categoryId).withString("search_filter",searchFilter).withBoolean("isSearchTaoBao", isSearchTaoBao).navigation();
    }

    /**
     * Sends the same three extras as the three-argument overload and adds is_recommend as a
     * string.
     */
    public static void TYPE_LIST(String categoryId, String searchFilter, boolean isSearchTaoBao,String isRecommend) {
        mRouter.build(TYPE)
                .withString("category_id", categoryId)
                .withString("search_filter", searchFilter)
                .withBoolean("isSearchTaoBao", isSearchTaoBao)
                .withString("is_recommend", isRecommend)
                .navigation();
    }

    /**
     * 我的钱包
     */
    public static void USER_PURSE() {
        mRouter.build(USER_PURSE).navigation();
    }

    public static void USER_BALANCE() {
        mRouter.build(USER_BALANCE).navigation();
    }

    public static void USER_INTEGRAL() {
        mRouter.build(USER_INTEGRAL).navigation();
    }

    public static void USER_COUPON(boolean isSel, String cart_id) {
        mRouter.build(USER_COUPON).withBoolean("isSel", isSel).withString("cart_id", cart_id).navigation();
    }

    public static void BIND_ALIPAY() {
        mRouter.build(BIND_ALIPAY).navigation();
    }

    public static void ACCOUNT_DETAIL(String id) {
        mRouter.build(ACCOUNT_DETAIL).withString("id", id).navigation();
    }

    public static void EXTRACT_CASH() {
        mRouter.build(EXTRACT_CASH).navigation();
    }

    public static void EXTRACT_EXAMINE(String type, String label) {
        mRouter.build(EXTRACT_EXAMINE).withString("type", type).withString("label", label).navigation();
    }

    /**
     * 时间筛选
     */
    public static void TIME_FILTER() {
        mRouter.build(TIME_FILTER).navigation();
    }

    /**
     * 消息
     */
    public static void MSG_CENTER() {
        mRouter.build(MSG_CENTER).navigation();
    }

    public static void MSG_DETAIL(String id) {
        mRouter.build(MSG_DETAIL).withString("id", id).navigation();
    }

    public static void MSG_LIST(String typeId, String typeName) {
        mRouter.build(MSG_LIST).withString("type", typeId).withString("name", typeName).navigation();
    }

    /**
     * 发票
     */
    public static void INVOICE_ADD(String id) {
        mRouter.build(INVOICE_ADD).withString("id", id).navigation();
    }

    /**
     * Sends no id extra; that is the only difference from INVOICE_ADD(String).
     */
    public static void INVOICE_ADD() {
        mRouter.build(INVOICE_ADD).navigation();
    }

    public static void INVOICE_LIST(boolean isSelect) {
        mRouter.build(INVOICE_LIST).withBoolean("isSelect", isSelect).navigation();
    }

    /**
     * 订单评价
     */
    public static void ORDER_COMMENT_GOODS_LIST(String orderId) {
        // The order id is attached with withSerializable, not withString, under order_id.
        mRouter.build(ORDER_COMMENT_GOODS_LIST).withSerializable("order_id", orderId).navigation();
    }

    public static void ORDER_GOODS_COMMENT(CommentGoodsBean commentGoodsBean) {
        mRouter.build(ORDER_GOODS_COMMENT).withSerializable("goodsBean", commentGoodsBean).navigation();
    }

    //订单支付
    public static void ORDER_PAY(String id) {
        mRouter.build(ORDER_PAY).withString("id", id).navigation();
    }

    //订单退款 - 退款
    public static void AFTER_REFUND_MONEY(String orderGoodsId) {
        mRouter.build(AFTER_REFUND_MONEY).withString("id", orderGoodsId).navigation();
    }

    //订单退款 - 退货
    public static void AFTER_REFUND_GOODS(String orderGoodId) {
        mRouter.build(AFTER_REFUND_GOODS).withString("id", orderGoodId).navigation();
    }

    //订单退款 - 填退货单
    public static void AFTER_SEND_GOODS(String id) {
        mRouter.build(AFTER_SEND_GOODS).withString("id", id).navigation();
    }

    //查看物流
    public static void ORDER_FLOW(String orderGoodsId) {
        mRouter.build(ORDER_FLOW).withString("order_goods_id", orderGoodsId).navigation();
    }

    /**
     * Picks the page from goodsType. If StringUtil.isEmpty reports goodsType empty, or it is "0",
     * "2" or any other value, the in-app detail page opens with goodsId under id. For "1" and "3"
     * it needs an app session and an Alibc login; it then asks the server to convert bean's goods
     * and, on success, opens WEB with bean.mini_tblink. Example: "3" with both logins present ends
     * in WEB(bean.mini_tblink, "3", link, bean); with no app user, only LOGIN opens.
     */
    public static void GOODS_DETAIL(Activity activity, String goodsId, TaobaoGoodsBean bean, String goodsType) {
        if (StringUtil.isEmpty(goodsType)) {
            mRouter.build(GOODS_DETAIL).withString("id", goodsId).navigation();
            return;
        }
        // A switch on a null String throws NullPointerException, so goodsType has to be non-null
        // by this point; the check above returns first for empty values.
        switch (goodsType) {
            case "1":
            case "3":
                if (SessionBean.getCurrentUser() == null) {
                    LOGIN();
                    return;
                }
                //获取淘宝授权
                if (!AlibcLogin.getInstance().isLogin()) {
                    // Starts the binding and returns without navigating. Only a later call, made
                    // after the Alibc login is present, reaches the conversion below.
                    WareUtils.bindTaobao(activity, null);
                    return;
                }
                //拿到转链
                SysInterfaceUtils.requestConvertTaoBao(activity, bean.goods_no, bean.img, bean.name, bean.link, bean.id, new SysInterfaceUtils.CallBack<TaoBaoLinkBean>() {
                    @Override
                    public void success(TaoBaoLinkBean info) {
                        //先强制跳转yo淘内页
                        MyRouter.WEB(bean.mini_tblink, goodsType, info, bean);
                    }

                    @Override
                    public void error(int code, String msg) {
                        ToastUtil.show("获取数据失败");
                    }
                });
                return;
            case "0":
            case "2":
                mRouter.build(GOODS_DETAIL).withString("id", goodsId).navigation();
                return;
                default:
                    mRouter.build(GOODS_DETAIL).withString("id", goodsId).navigation();
        }
    }

    /**
     * Variant for friends' shared goods. Empty, "0", "2" and other values are handled as in the
     * overload above, and "1" and "3" get the same session and Alibc login checks. It converts
     * through requestConvertTaoBao2 without an activity. When the result is non-null and
     * info.mini_tblink is empty, it opens info.link in the native client through gotoNativeTaoBao.
     */
    public static void GOODS_DETAIL(String goods, FriendsBean.GoodsBean info, String mGoodsType,
                                    Activity activity) {
        if (StringUtil.isEmpty(mGoodsType)) {
            mRouter.build(GOODS_DETAIL).withString("id", goods).navigation();
            return;
        }
        switch (mGoodsType) {
            case "1":
            case "3":
                if (SessionBean.getCurrentUser() == null) {
                    LOGIN();
                    return;
                }
                //获取淘宝授权
                if (!AlibcLogin.getInstance().isLogin()) {
                    WareUtils.bindTaobao(null, null);
                    return;
                }
                //拿到转链
                SysInterfaceUtils.requestConvertTaoBao2(null, info.goods_no, info.img, info.name, info.link, new SysInterfaceUtils.CallBack<TaoBaoLinkBean>() {
                    @Override
                    public void success(TaoBaoLinkBean info1) {
                        if(info1!=null&&!"".equals(info1)){
                            if(TextUtils.isEmpty(info.mini_tblink)){
                                // Opens the original info.link, not a field of the converted
                                // info1.
                                gotoNativeTaoBao(info.link, activity);
                            }
                        }else{
                            ToastUtil.show("商品转链失败");
                        }
                    }

                    @Override
                    public void error(int code, String msg) {
                        ToastUtil.show("获取数据失败");
                    }
                });
                return;
            case "0":
            case "2":
                mRouter.build(GOODS_DETAIL).withString("id", goods).navigation();
                return;
            default:
                mRouter.build(GOODS_DETAIL).withString("id", goods).navigation();
        }
    }

    //跳转淘宝链接
    public static void gotoNativeTaoBao(String url, Activity activity) {
        // When the client app is not available, the store listing for its package opens instead
        // and no link is tried. The boolean result of toMarket is not checked here.
        if (!TencentAppUtil.isTaobaoClientAvailable(activity)) {
            toMarket(activity, "com.taobao.taobao",null);
            return;
        }
        if (url != null && !"".equals(url)) {
            HashMap<String, String> trackParam = new HashMap<>();
            // Native open type with client type taobao targets the installed app. The fail mode
            // set below applies if that native open fails.
            AlibcShowParams alibcShowParams = new AlibcShowParams();
            alibcShowParams.setOpenType(OpenType.Native);
            alibcShowParams.setClientType("taobao");
            alibcShowParams.setBackUrl("alisdk://");
            alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpBROWER);
            // The url is the only link passed. Empty strings and nulls fill the other openByUrl
            // arguments, trackParam goes in empty, and DemoTradeCallback receives the trade
            // result.
            AlibcTrade.openByUrl(activity, "", url, null, null, null, alibcShowParams,
                    null, trackParam, new DemoTradeCallback());
        } else {
            ToastUtil.show("商品转链失败");
        }
    }

    public static boolean toMarket(Context context, String packageName, String inPkgName) {
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (inPkgName != null)
            intent.setPackage(inPkgName);
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public static void ORDER_PAY_SUCCESS(boolean isSuccess, String ids) {
        // ids goes out as a single string under ids, beside the isSuccess flag.
        mRouter.build(ORDER_PAY_SUCCESS).withBoolean("isSuccess", isSuccess).withString("ids",ids).navigation();
    }

    public static void WRITE_ORDER(String cartIds) {
        mRouter.build(WRITE_ORDER).withString("cart_ids", cartIds).navigation();
    }
    /**
     * Sends no cart_ids extra at all.
     */
    public static void WRITE_ORDER() {
        mRouter.build(WRITE_ORDER).navigation();
    }


    public static void SELECT_SPEC(GoodsDetailBean goodsBean, int type) {
        mRouter.build(SELECT_SPEC).withSerializable("goodsBean", goodsBean).withInt("type", type).navigation();
    }

    //通过分类获取优惠卷列表
    public static void CENTER_COUPON(String cat_id) {
        mRouter.build(CENTER_COUPON).withString("cat_id", cat_id).navigation();
    }

    public static void CENTER_MY_COUPON_LIST() {
        mRouter.build(CENTER_MY_COUPON_LIST).navigation();
    }

    public static void CENTER_THEMATIC(String id) {
        // The id argument is sent under group_id, as it is in STORE_ADMISSIONS.
        mRouter.build(CENTER_THEMATIC).withString("group_id", id).navigation();
    }

    /**
     * 招募中心 - 申请加入
     */
    public static void APPLY_ENTER() {
        mRouter.build(APPLY_ENTER).navigation();
    }

    /**
     * 招募中心 - 邀请好友
     */
    public static void INVITE_FRIEND() {
        mRouter.build(INVITE_FRIEND).navigation();
    }

    /**
     * 店铺数据
     */
    public static void STORE_INFO() {
        mRouter.build(STORE_INFO).navigation();
    }

    /**
     * 店铺数据 - 招募人员
     */
    public static void STORE_ADMISSIONS(String id) {
        mRouter.build(STORE_ADMISSIONS).withString("group_id", id).navigation();
    }

    /**
     * 我的会员
     */
    public static void MEMBER_STATICS() {
        mRouter.build(MEMBER_STATICS).navigation();
    }

    /**
     * 招募中心 - 申请流程 - 攻略
     */
    public static void USER_HELP(String type) {
        mRouter.build(USER_HELP).withString("type", type).navigation();
    }

    public static void ACCOUT_UPDATE() {
        mRouter.build(SETTING_ACCUPDATE).navigation();
    }

    public static void ACCOUT_UPDATE2(JoinInfoBean.PaymentBean paymentBean) {
        // The payment bean travels serialized under itemUpgrade.
        mRouter.build(SETTING_ACCUPDATE2).withSerializable("itemUpgrade", paymentBean).navigation();
    }


    public static void SHOW_QRCODE_STRING(String qrcodeString) {
        mRouter.build(SHOW_QRCODE_STRING).withString("qrcodeString", qrcodeString).navigation();
    }

    public static void SHARE_QRCODE(String qrcode) {
        mRouter.build(SHARE_QRCODE).withString("qrcode", qrcode).navigation();
    }

    public static void REBACK_LIST(String param) {
        // param is sent under the key status.
        mRouter.build(REBACK_LIST).withString("status", param).navigation();
    }

    //查询结果列表页
    public static void searchGoodsList(String text) {
        ARouter.getInstance().build(PAGE_SEARCH_GOODSLIST)
                .withString("text",text)
                .navigation();
    }

    //商区排行榜
    public static void toShopRankingList() {
        ARouter.getInstance().build(PAGE_GOODS_RANKINGLIST)
                .navigation();
    }

    //品类排行榜
    public static void toClassifyRankingList(RankItemBean.RankItemChildren children) {
        ARouter.getInstance().build(PAGE_GOODS_CLASSIFYRANKINGLIST)
                .withSerializable("ItemChildren",children)
                .navigation();
    }

    //我的意见反馈页
    public static void pageFeedback(){
        ARouter.getInstance().build(PAGE_FEEDBACK)
                .navigation();
    }

    //福利活动页
    public static void pageWelfare(){
        ARouter.getInstance().build(PAGE_PAGEWELFARE)
                .navigation();
    }

    //分类活动列表页
    public static void categoryList(String categoryId){
        ARouter.getInstance().build(PAGE_CATEGORY_ACTIVITY)
                .withString("categoryId",categoryId)
                .navigation();
    }

    //设置更新密码
    public static void  pageConfirmPassword(FragmentActivity fragmentActivity){
        // The result returns to fragmentActivity with request code 100.
        ARouter.getInstance().build(PAGE_UPDATAPASSWORD)
                .navigation(fragmentActivity,100);
    }
}
