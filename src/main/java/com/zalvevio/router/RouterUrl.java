/*
 * Holds the ARouter path strings that MyRouter statically imports and passes to build(). Interface
 * fields are implicitly public static final, so every entry is a compile-time constant string.
 * Each path must equal the one its target page is registered under, or navigation finds no route.
 * Two methods can share one path, as LOGIN_REGISTER and LOGIN_REGISTER2 do. By default ARouter
 * takes the first path segment as the group, so "/goods/1" and "/goods/spec" fall in the same
 * group.
 */
package com.zalvevio.router;

/**
 * Serves only as a constant holder; it declares no methods for anything to implement.
 */
public interface RouterUrl {

    /*MAIN*/
    String MAIN = "/sys/main";
    String SYS_DOC = "/sys/doc";


    /*LOGIN*/

    String LOGIN = "/login/1";
    /**
     * MyRouter.LOGINCode opens this page for a result with request code 110.
     */
    String LOGINCODE = "/login/codelogin";
    String LOGIN_PHONE = "/login/phone";
    String LOGIN_BIND_STEP_OLD = "/login/bindstepold";
    String LOGIN_BIND_STEP_NEW = "/login/bindstepnew";
    String LOGIN_EXTRA = "/login/extra";
    String LOGIN_FORGET = "/login/forget";
    String LOGIN_REGISTER = "/login/register";
    String LOGIN_BIND_STEP_FIRST = "/login/bindstepfirst";
    String LOGIN_BIND_STEP_FIRST2 = "/login/bindstepfirst2";

    /*USER*/
    String MINE_ADDRESS = "/user/address";
    String CHOOSE_AREA = "/user/area/choose";
    String SETTING_PAY_PWD = "/user/SETTING_PAY_PWD";
    String PAGE_SEARCH_GOODSLIST = "/search/goodslist";

    //排行榜
    String PAGE_GOODS_RANKINGLIST = "/goods/rankinglist";
    String PAGE_GOODS_CLASSIFYRANKINGLIST = "/goods/classifyrankinglist";

    //意见反馈
    String PAGE_FEEDBACK = "/user/feedback";
    //福利活动页
    String PAGE_PAGEWELFARE = "/user/pageWelfare";
    //分类活动列表页
    String PAGE_CATEGORY_ACTIVITY = "/gategory/list";
    /**
     * pageConfirmPassword opens this page for a result with request code 100, the same code
     * LOGIN_REGISTER2 uses on /login/register.
     */
    String PAGE_UPDATAPASSWORD = "/user/updatapassword";


    /*SETTING*/

    String SETTING = "/setting/1";
    String ME_MEIQ = "/me/meiq";
    String SETTING_USER_INFO = "/setting/userinfo";
    String SETTING_UPDATE_PWD = "/setting/updatepwd";
    String SETTING_UPDATE_PWD_NEW = "/setting/updatepwdnew";
    String SETTING_UPDATE_PHONE = "/setting/updatephone";
    String SETTING_ABOUT = "/setting/about";//关于美Q
    String SETTING_NICKNAME = "/setting/nickname";
    String SETTING_ACCUPDATE = "/setting/accupdate";
    String SETTING_ACCUPDATE2 = "/setting/accupdate2";

    /*ORDER*/

    String ORDER_MY_LIST = "/order/1";
    String ORDER_SHARE_LIST = "/order/share";
    String ORDER_COMMENT_GOODS_LIST = "/order/commentgoodslist";
    String ORDER_PAY = "/order/pay";//订单支付
    String ORDER_PAY_SUCCESS = "/order/paysuccess";
    String ORDER_GOODS_COMMENT = "/order/comment";
    String ORDER_DETAIL = "/order/detail";
    String AFTER_REFUND_MONEY = "/after/refundmoney";//退款
    String AFTER_REFUND_GOODS = "/after/refundgoods";//退货
    String AFTER_SEND_GOODS = "/after/sendgoods";//填物流
    String AFTER_DETAIL = "/after/1";//售后详情
    String ORDER_FLOW = "/order/shipping";//物流追踪

    String INVOICE_ADD = "/order/invoiceadd";
    String INVOICE_LIST = "/order/invoicelist";

    //我的钱包
    String USER_PURSE = "/purse/userpurse";
    String USER_BALANCE = "/purse/userbalance";
    String USER_INTEGRAL = "/purse/userintegral";
    String USER_COUPON = "/purse/usercoupon";

    //绑定支付宝
    String BIND_ALIPAY = "/purse/bindalipay";

    //帐户明细
    String ACCOUNT_DETAIL = "/purse/accountdetail";

    //申请提现
    String EXTRACT_CASH = "/purse/extractcash";

    //提现审核
    String EXTRACT_EXAMINE = "/purse/extractexamine";

    //时间筛选
    String TIME_FILTER = "/purse/timefilter";

    /*MSG*/
    String MSG_CENTER = "/msg/center";
    String MSG_DETAIL = "/msg/detail";
    String MSG_LIST = "/msg/list";

    /*GOODS*/
    String GOODS_LIST = "/goods/list";
    String TYPE = "/goods/type";
    String GOODS_SEARCH = "/goods/search";
    /**
     * Both GOODS_DETAIL overloads in MyRouter fall back to this path for goods types other than
     * "1" and "3".
     */
    String GOODS_DETAIL = "/goods/1";
    String SELECT_SPEC = "/goods/spec";//选择规格


    /*WEB*/
    String WEB = "/web/1";
    /**
     * Receives the same url and bean extras as the web page but sits under the /mine group, not
     * /web.
     */
    String WEB_SHARE = "/mine/web_share";

    //商品重复领券
    String CENTER_COUPON = "/center/1";
    String CENTER_MY_COUPON_LIST = "/center/mycoupon";
    String CENTER_THEMATIC = "/center/thematic";


    /*招募中心*/
    String APPLY_ENTER = "/mine/applyenter";//申请加入
    String INVITE_FRIEND = "/mine/invitefriend";//邀请好友
    String STORE_INFO = "/mine/store_info";
    String STORE_ADMISSIONS = "/mine/store_admissions";
    String MEMBER_STATICS = "/mine/member_statics";//我的会员
    String USER_HELP = "/mine/user_help";//招募攻略

    /*二维码*/
    String SHOW_QRCODE_STRING = "/qrcode/1";//我的二维码
    String SHARE_QRCODE = "/friends/qrcode";//好友分享

    /*REBACK*/
    String REBACK_LIST = "/reback/list";//我的反馈


    /**
     * Opened with or without a cart_ids extra, depending on which WRITE_ORDER overload is used.
     */
    String WRITE_ORDER = "/order/write";//填写订单
}
