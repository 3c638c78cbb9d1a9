package com.zalvevio.http;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

import com.zalvevio.beans.AdBean;
import com.zalvevio.beans.AreaVersionBean;
import com.zalvevio.beans.DocBean;
import com.zalvevio.beans.FileBean;
import com.zalvevio.beans.MsgCountBean;
import com.zalvevio.beans.PicCodeBean;
import com.zalvevio.beans.SmsBean;
import com.zalvevio.beans.TaoBaoLinkBean;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.helper.SysInfoBean;
import com.zalvevio.helper.UserInfoBean;
import com.galvero.baseproject.beans.ProvinceModelBean;
import com.galvero.baseproject.utils.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Wraps the app's HTTP endpoints and reports every outcome through CallBack.
 */
public class SysInterfaceUtils {
    /**
     * Error code given to CallBack.error when requestUserInfo finds no current session.
     */
    public static final int NO_SESSION = -2018;

    /**
     * Sent as sms_key so the server picks the matching SMS template.
     */
    public static final String sms_key_login = "login";//短信模版id，表示登录
    public static final String sms_key_forget = "forget";//短信模版id，表示找回密码
    public static final String sms_key_withdraw = "withdraw";//短信模版id，表示注销
    public static final String sms_key_updatephone = "updatephone";//短信模版id，表示更新手机号
    public static final String sms_key_updateaccountpwd = "updatepwd";//短信模版id，表示更新密码
    public static final String sms_key_register = "register";//短信模版id，表示注册
    public static final String sms_key_bind_login = "bindlogin";//短信模版id，表示三方账号绑定手机号并登录的验证码

    /**
     * Position key passed to requestADs.
     */
    public static final String ad_position_key_index_banner = "index_banner";//首页轮播图


    /**
     * private method
     * 在http请求时，将传入的对象转为fragment对象或者activity对象，避免Context对象在使用http请求时崩溃
     */
    private static Object convertTag(Object tag) {
        // Only the support-library Fragment is matched; any other fragment type falls through to
        // the new-object branch.
        if (tag instanceof Fragment) {
            return tag;
        } else if (tag instanceof Activity) {
            return tag;
        } else {
            //当发现不能不能和Activity、Fragment绑定生命周期时，用新建对象的形式，不需要等待请求结束。。
            return new Object();
        }
    }


    /**
     * private method
     * 从对象中获取Context
     */
    private static Context convertContext(Object tag) {
        if (tag instanceof Fragment) {
            // Returns null when the fragment is not attached.
            return ((Fragment) tag).getActivity();
        } else if (tag instanceof Activity) {
            return (Activity) tag;
        } else {
            // Null also covers a null tag; callbacks built from it get no Context.
            return null;
        }
    }


    /**
     * method
     * 查询app状态与信息
     */
    public static void requestStatus(Object tag, final CallBack<SysInfoBean> callBack) {
        // user_id is sent only for a logged-in user with a positive id; anonymous calls omit it.
        HashMap<String, String> params = new HashMap<>();
        SessionBean currentUser = SessionBean.getCurrentUser();
        if (currentUser != null && currentUser.user_id > 0) {
            params.put("user_id", currentUser.user_id + "");
        }
        HttpUtil.doRequestNotUuid("/api/app/info", params)
                .tag(convertTag(tag))
                .execute(new LoadingJsonCallback<ResponseDataBean<SysInfoBean>>(convertContext(tag)) {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<SysInfoBean> body) {
                        // Stores the app info globally before notifying, so the callback already
                        // sees the new value.
                        SysInfoBean.setSysBean(body.data);
                        callBack.success(body.data);
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        callBack.error(statusCode, message);
                    }
                });
    }


    /**
     * method
     * 获取短信验证码
     */
    public static void requestSmsCode(Object tag,String mobile, String smsKey, String smsToken, String captchaKey, String captcha, final CallBack<SmsBean> callBack) {
        // Values are put as given, including null ones.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("sms_key", smsKey);
        params.put("sms_token", smsToken);
        params.put("captcha_key", captchaKey);
        params.put("captcha_value", captcha);
        HttpUtil.doRequest("/api/app/sendsms", params)
                .tag(convertTag(tag))
                .execute(new LoadingJsonCallback<ResponseDataBean<SmsBean>>(convertContext(tag)) {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<SmsBean> body) {
                        callBack.success(body.data);
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        callBack.error(statusCode, message);
                    }
                });
    }

    /**
     * method
     * 获取地址版本号
     */
    public static void requestAddressVersion(final CallBack<AreaVersionBean> callBack){
        HashMap<String,String> params = new HashMap<>();
        // Same endpoint as requestAddressList; type=version asks for the version, not the area
        // tree. No tag is set.
        params.put("parent_id","0");
        params.put("type","version");
        HttpUtil.doRequest("/api/app/area", params)
                .execute(new JsonCallback<ResponseDataBean<AreaVersionBean>>() {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<AreaVersionBean> body) {
                        callBack.success(body.data);
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        callBack.error(statusCode,message);
                    }
                });
    }

    /**
     * method
     * 获取地址列表
     */
    public static void requestAddressList(final CallBack<ArrayList<ProvinceModelBean>> callBack){
        HashMap<String,String> params = new HashMap<>();
        // type=data returns the full province list starting from parent 0.
        params.put("parent_id","0");
        params.put("type","data");
        HttpUtil.doRequest("/api/app/area", params)
                .execute(new JsonCallback<ResponseDataBean<ArrayList<ProvinceModelBean>>>() {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<ArrayList<ProvinceModelBean>> body) {
                        callBack.success(body.data);
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        callBack.error(statusCode,message);
                    }
                });
    }



    /**
     * method
     * 获取图形验证码
     */
    public static void requestPicCode(Object tag,final CallBack<PicCodeBean> callBack){
        // Sends an empty parameter map.
        HttpUtil.doRequest("/api/app/captcha", new HashMap<String, String>())
                .tag(convertTag(tag))
                .execute(new LoadingJsonCallback<ResponseDataBean<PicCodeBean>>(convertContext(tag)) {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<PicCodeBean> body) {
                        callBack.success(body.data);
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        callBack.error(statusCode,message);
                    }
                });
    }


    /**
     * method
     * 上传图片
     */
    public static void requestUploadingPic(Object tag,File file,final CallBack<String> callBack){
        // The file goes in as the "file" parameter on top of the empty map.
        HttpUtil.doSafeRequest("/api/app/upfile", new HashMap<String, String>())
                .params("file",file)
                .tag(convertTag(tag))
                .execute(new LoadingJsonCallback<ResponseDataBean<FileBean>>(convertContext(tag)) {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<FileBean> body) {
                        // A success response with no data or an empty path is still reported as
                        // error -1, so callers only ever receive a non-empty path.
                        if (body.data == null || StringUtil.isEmpty(body.data.path)){
                            callBack.error(-1,"上传失败");
                            return;
                        }
                        callBack.success(body.data.path);
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        callBack.error(statusCode,message);
                    }
                });
    }

    /**
     * method
     * 查询协议
     */
    public static void requestDoc(Object tag, String docKey, final CallBack<DocBean> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("agreement_key", docKey);
        HttpUtil.doRequest("/api/app/agreement", params)
                .tag(convertTag(tag))
                .execute(new LoadingJsonCallback<ResponseDataBean<DocBean>>(convertContext(tag)) {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<DocBean> body) {
                        callBack.success(body.data);
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        callBack.error(statusCode, message);
                    }
                });
    }


    /**
     * method
     * 查询广告AD
     */
    public static void requestADs(Object tag, String positionKey, final CallBack<AdBean> callBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("position_key", positionKey);
        HttpUtil.doSafeRequest("/api/app/ads", params)
                .tag(convertTag(tag))
                .execute(new LoadingJsonCallback<ResponseDataBean<AdBean>>(convertContext(tag)) {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<AdBean> body) {
                        callBack.success(body.data);
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        callBack.error(statusCode, message);
                    }
                });
    }

    /**
     * method
     * 获取用户信息
     */
    public static void requestUserInfo(Object tag, final CallBack<UserInfoBean> callBack) {
        SessionBean currentUser = SessionBean.getCurrentUser();
        // Clears cached user info before reporting NO_SESSION, so stale data is not left behind
        // after a logout.
        if (currentUser == null) {
            UserInfoBean.setCurrentUserInfo(null);
            // callBack may be null here and in the request callbacks; the cached info is still
            // updated.
            if (callBack != null) {
                callBack.error(NO_SESSION, "未登录");
            }
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("access_token", currentUser.access_token);
        params.put("user_id", currentUser.user_id + "");
        // Built before the branch so both request paths share it.
        LoadingJsonCallback<ResponseDataBean<UserInfoBean>> jsonCallback = new LoadingJsonCallback<ResponseDataBean<UserInfoBean>>(convertContext(tag)) {
            @Override
            public void onSuccessConverted(ResponseDataBean<UserInfoBean> body) {
                UserInfoBean.setCurrentUserInfo(body.data);
                if (callBack != null) {
                    callBack.success(body.data);
                }
            }

            @Override
            public void onError(int statusCode, String message) {
                if (callBack != null) {
                    callBack.error(statusCode, message);
                }
            }
        };
        // With a null tag, access_token and user_id are sent explicitly and the request is tagged
        // with a fresh Object. Otherwise an empty map goes to doSafeRequest.
        if (tag == null){
            HttpUtil.doRequest("/api/user/info", params)
                    .tag(convertTag(tag))
                    .execute(jsonCallback);
        }else {
            HttpUtil.doSafeRequest("/api/user/info", new HashMap<String, String>())
                    .tag(convertTag(tag))
                    .execute(jsonCallback);
        }

    }


    /**
     * method
     * 淘宝转链
     */
    public static void requestConvertTaoBao(final Activity activity, String good_no, String good_img, String good_name, String good_link, String cp_id, final CallBack<TaoBaoLinkBean> callBack) {
        // Read once here and used when building params.
        SessionBean currentUser = SessionBean.getCurrentUser();
        LoadingJsonCallback<ResponseDataBean<TaoBaoLinkBean>> jsonCallback = new LoadingJsonCallback<ResponseDataBean<TaoBaoLinkBean>>(activity) {
            @Override
            public void onSuccessConverted(ResponseDataBean<TaoBaoLinkBean> body) {
                if (callBack != null) {
                    // A success with no data is turned into error -5.
                    if (body.data != null) {
                        callBack.success(body.data);
                    } else {
                        callBack.error(-5, "获取数据失败");
                    }
                }
            }

            @Override
            public void onError(int statusCode, String message) {
                if (callBack != null) {
                    callBack.error(statusCode, message);
                }
            }
        };

        HashMap<String, String> params = new HashMap<>();
        // user_id is omitted when nobody is logged in.
        if (currentUser != null) {
            params.put("user_id", currentUser.user_id + "");
        }
        params.put("goods_no", good_no);
        params.put("goods_img", good_img);
        params.put("goods_name", good_name);
        params.put("goods_link", good_link);
        // cp_id is sent under the key "id".
        params.put("id", cp_id);

        HttpUtil.doNeedSafeRequest("/api/goods/tbdetail", params)
                .tag(activity == null ? new Object() : activity)
                .execute(jsonCallback);


    }



    /**
     * method
     * 淘宝转链 2
     */
    public static void requestConvertTaoBao2(final Activity activity, String good_no, String good_img, String good_name, String good_link, final CallBack<TaoBaoLinkBean> callBack) {
        // Same flow as requestConvertTaoBao, without the "id" parameter and against a different
        // endpoint.
        SessionBean currentUser = SessionBean.getCurrentUser();
        LoadingJsonCallback<ResponseDataBean<TaoBaoLinkBean>> jsonCallback = new LoadingJsonCallback<ResponseDataBean<TaoBaoLinkBean>>(activity) {
            @Override
            public void onSuccessConverted(ResponseDataBean<TaoBaoLinkBean> body) {
                if (callBack != null) {
                    if (body.data != null) {
                        callBack.success(body.data);
                    } else {
                        callBack.error(-5, "获取数据失败");
                    }
                }
            }

            @Override
            public void onError(int statusCode, String message) {
                if (callBack != null) {
                    callBack.error(statusCode, message);
                }
            }
        };

        HashMap<String, String> params = new HashMap<>();
        if (currentUser != null) {
            params.put("user_id", currentUser.user_id + "");
        }
        params.put("goods_no", good_no);
        params.put("goods_img", good_img);
        params.put("goods_name", good_name);
        params.put("goods_link", good_link);

        HttpUtil.doRequest("/api/goods/taobaolink", params)
                .tag(activity == null ? new Object() : activity)
                .execute(jsonCallback);


    }

    /**
     * method
     * 退出登录
     */
    public static void requestLoginOut(Object tag, final CallBack<String> callBack) {
        // Sends an empty parameter map.
        HashMap<String, String> params = new HashMap<>();
        HttpUtil.doNeedSafeRequest("/api/user/logout", params)
                .tag(convertTag(tag))
                .execute(new LoadingJsonCallback<ResponseDataBean<String>>(convertContext(tag)) {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<String> body) {
                        if (callBack != null) {
                            callBack.success(body.data);
                        }
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        if (callBack != null) {
                            callBack.error(statusCode, message);
                        }
                    }
                });
    }


    /**
     * method
     * 查询未读消息总数
     */
    public static void requestUnreadMsgCount(Activity tag, final CallBack<String> callBack) {
        // Logged-out users get "0" with no request.
        if (!SessionBean.isUserLogin()) {
            callBack.success("0");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        HttpUtil.doNeedSafeRequest("/api/msg/count", params)
                .tag(tag)
                .execute(new JsonCallback<ResponseDataBean<MsgCountBean>>() {
                    @Override
                    public void onSuccessConverted(ResponseDataBean<MsgCountBean> body) {
                        if (callBack != null) {
                            // Falls back to "0" when data or count is missing or empty.
                            String count = "0";
                            if (body.data != null && !StringUtil.isEmpty(body.data.count)) {
                                count = body.data.count;
                            }
                            //最多显示99+
                            if (count.length() >= 3) {
                                count = "99+";
                            }
                            callBack.success(count);
                        }
                    }

                    @Override
                    public void onError(int statusCode, String message) {
                        if (callBack != null) {
                            callBack.error(statusCode, message);
                        }
                    }
                });
    }


    /**
     * Result sink for every request here; exactly one of success or error is called per request.
     */
    public interface CallBack<T> {
        public void success(T data);

        public void error(int statusCode, String message);
    }
}
