/*
 * Wraps ShareSDK for sharing and third-party login, and builds bottom share popups. showShare
 * configures a OnekeyShare with title, text, image and link, then reports the outcome as toasts on
 * the UI thread when given an Activity. initShareUI inflates a popup whose buttons route as
 * follows: QQ goes straight to showShare; WeChat and Moments first download the image to a local
 * file through AsyncTaskCache; the link button copies to the clipboard; the poster button makes a
 * server request. initShareUIFr is a two-button variant that shares only an image. Both builders
 * return the popup without showing it, so callers must show it.
 */
package com.zalvevio.utils;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.blankj.utilcode.util.AppUtils;
import com.zalvevio.MainApp;
import com.zalvevio.R;
import com.zalvevio.beans.GoodsDetailBean;
import com.zalvevio.beans.ShareBean;
import com.zalvevio.helper.SessionBean;
import com.zalvevio.http.HttpUtil;
import com.zalvevio.http.LoadingJsonCallback;
import com.zalvevio.http.ResponseDataBean;
import com.zalvevio.router.MyRouter;
import com.zalvevio.ui.goods.HbShareActivityty;
import com.zalvevio.views.CustomPicDialogFragment;
import com.galvero.baseproject.utils.StringUtil;

import java.util.HashMap;
import java.util.Map;

public class ShareUtil {
    /**
     * The site argument serves as title link, page link and site link alike. When platformname is
     * empty no platform is set, so the choice of target is left to OnekeyShare itself.
     */
    public static void showShare(final Context context, final String platformname, String title, String text, String imagePath, String site) {
        final String url = site;
        OnekeyShare oks = new OnekeyShare();
        //关闭sso授权
        oks.disableSSOWhenAuthorize();

        // title标题
        oks.setTitle(title);
        // titleUrl跳转链接
        oks.setTitleUrl(url);
        // text是分享文本，新浪微博附带链接

        if (SinaWeibo.NAME.equals(platformname)) {
            // Only Weibo gets the link appended to the text, with no separator: text "Sale" and a
            // link L become "Sale" immediately followed by L.
            oks.setText(text + url);
        } else {
            oks.setText(text);
        }
        // 网络图片用setImageUrl，本地图片用setImagePath
        if (!TextUtils.isEmpty(imagePath)) {
            // Any image string starting with "http" (https included) is passed as a remote URL,
            // and anything else as a local file path; a null or empty string sets no image at all.
            if (imagePath.startsWith("http")) {
                oks.setImageUrl(imagePath);
            } else {
                oks.setImagePath(imagePath);
            }
        }

        oks.setUrl(url);
        // The share's site name is the installed app's name.
        oks.setSite(AppUtils.getAppName());
        oks.setSiteUrl(url);
        if (!StringUtil.isEmpty(platformname)) {
            oks.setPlatform(platformname);
        }

        // Every outcome is posted through runOnUiThread so the toast runs on the main thread
        // whichever thread calls back. When the context is not an Activity, no toast is shown for
        // any outcome.
        oks.setCallback(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                Log.e("shareTime",i+" "+throwable.getMessage());
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The message is chosen by platform name: Wechat and QQ each get
                                // their own text, and every other platform, WechatMoments
                                // included, gets the generic failure text. Exceptions raised while
                                // choosing are only printed.
                                if (platform.getName().equals(Wechat.NAME)) {
                                    ToastUtil.show("没有安装微信或版本不兼容");
                                } else if (platform.getName().equals(QQ.NAME)) {
                                    ToastUtil.show("没有安装QQ或版本不兼容");
                                } else {
                                    ToastUtil.show("分享失败");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }
                    });
                }
            }

            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("分享成功");
                        }
                    });
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {

                if (context instanceof Activity) {
                    ((Activity) context).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.show("分享取消");
                        }
                    });

                }
            }
        });

        // 启动分享GUI
        oks.show(context);
    }

    /**
     * Result hooks for authorizeLogin. onError has an empty default, so callers must implement
     * only onSuccess.
     */
    public static abstract class ShareSDKAuthorizeCallback {
        public void onError(Platform platform, int i, Throwable throwable) {
        }

        public abstract void onSuccess(Platform platform, String accessToken,String openId,String nickname,String unionid);
    }

    /**
     * 授权登录
     *
     */
    public static void authorizeLogin(final Activity activity, final String platformName, final ShareSDKAuthorizeCallback callback) {
        // Sets the listener first and only then starts the request, so the result of showUser
        // reaches it. Completion and error are forwarded to the callback on the activity's UI
        // thread. Cancel only shows a toast, so a caller waiting on the callback hears nothing.
        Platform plat = ShareSDK.getPlatform(platformName);
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(final Platform platform, int i, HashMap<String, Object> stringObjectHashMap) {
                // Token, user id and nickname are read from the platform's stored data once
                // ShareSDK reports completion.
                final String accessToken=platform.getDb().getToken();
                final String openId=platform.getDb().getUserId();
                final String nickname=platform.getDb().getUserName();
                // Only WeChat reads a unionid; every other platform passes null for it.
                if(Wechat.NAME.equals(platformName)){
                    final String unionid=platform.getDb().get("unionid");
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            callback.onSuccess(platform, accessToken,openId,nickname,unionid);
                        }
                    });
                }else{
                    activity.runOnUiThread(new Runnable() {
                        public void run() {
                            callback.onSuccess(platform, accessToken,openId,nickname,null);
                        }
                    });
                }

            }

            @Override
            public void onError(final Platform platform, final int i, final Throwable throwable) {
                // The toast and the callback both run on the UI thread, while the stack trace
                // below is printed on whichever thread reported the error.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("授权失败");
                        callback.onError(platform, i, throwable);
                    }
                });
                throwable.printStackTrace();
            }

            @Override
            public void onCancel(Platform platform, int i) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show("授权已取消");
                    }
                });
            }
        });
        // showUser(null) starts authorisation and the user-info request; removeAccount(true) then
        // clears the platform's stored account.
        plat.showUser(null);
        plat.removeAccount(true);
    }

    //显示赚钱模式下的分享
    public static PopupWindow initShareUI(final FragmentActivity activity, final ShareBean shareBean, final String qr_key,final String money) {
        // A null bean returns null instead of a popup, so callers must check before showing.
        if (shareBean == null) {
            return null;
        }

        //所需要的屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        //加载布局
        View popupView = LayoutInflater.from(activity).inflate(R.layout.puowindow_share_goods_detail, null);
        int height = dm.heightPixels;
        // The window is full width and as tall as its content. Focus, outside touch and a
        // background drawable together let a touch outside or the back key close it.
        final PopupWindow popupWindow = new PopupWindow(popupView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupView.findViewById(R.id.tv_finish).setOnClickListener(v -> {
            //取消
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
        View v_empty= popupView.findViewById(R.id.v_empty);
        LinearLayout ll_showMony= popupView.findViewById(R.id.ll_showMony);
        TextView tv_moneyBig= popupView.findViewById(R.id.tv_moneyBig);
        TextView tv_moneySmall= popupView.findViewById(R.id.tv_moneySmall);

        TextView tv_QQ= popupView.findViewById(R.id.tv_QQ);
        TextView tv_weixin= popupView.findViewById(R.id.tv_weixin);
        TextView tv_wxFriends= popupView.findViewById(R.id.tv_wxFriends);
        TextView tv_link= popupView.findViewById(R.id.tv_link);
        TextView tv_erweima= popupView.findViewById(R.id.tv_erweima);
        // Missing or non-numeric money parses as 0, which hides the earnings row; "3.5" shows the
        // row.
        double mM=0d;
        try{
            mM=Double.parseDouble(money);
        }catch (Exception e){
            mM=0d;
        }
        if(mM<=0d){
            ll_showMony.setVisibility(View.GONE);
        }else{
            ll_showMony.setVisibility(View.VISIBLE);
        }
        // The text is set even while the row is hidden: with null money it becomes the prefix
        // followed by "null", never seen because the row is gone.
        tv_moneyBig.setText("赚"+money);
        tv_moneySmall.setText(money);

        // Tapping the empty area above the sheet closes it.
        v_empty.setOnClickListener(v -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });

        // One listener serves every share button and dispatches by view id. After any case except
        // the empty-link return below, the popup is dismissed.
        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                // QQ receives share_pic as it stands, so a remote address is passed to OnekeyShare
                // as an image URL.
                case R.id.tv_QQ:
                    showShare(activity, QQ.NAME,
                            shareBean.share_title, shareBean.share_desc, shareBean.share_pic, shareBean.share_link);
                    break;
                case R.id.tv_weixin: {

                    // WeChat gets the image as a local file. If the download fails, the path is ""
                    // and showShare sets no image, so the share still opens with no picture.
                    AsyncTaskCache task = new AsyncTaskCache(activity, shareBean.share_pic);
                    task.setListener(new AsyncTaskCache.CacheListener() {
                        @Override
                        public void cacheFilePath(String _filePath) {
                            showShare(activity, Wechat.NAME,
                                    shareBean.share_title, shareBean.share_desc, _filePath, shareBean.share_link);

                        }
                    });
                    // The popup is dismissed right after this, and the share screen opens later,
                    // once the download finishes.
                    task.execute("");
                    break;
                }
                case R.id.tv_wxFriends: {
                    // Same flow as the WeChat case, but the target is WeChat Moments.
                    AsyncTaskCache task = new AsyncTaskCache(activity, shareBean.share_pic);
                    task.setListener(new AsyncTaskCache.CacheListener() {
                        @Override
                        public void cacheFilePath(String _filePath) {
                            showShare(activity,
                                    WechatMoments.NAME,
                                    shareBean.share_title,
                                    shareBean.share_desc,
                                    _filePath,
                                    shareBean.share_link);
                        }
                    });
                    task.execute("");
                    break;
                }
                case R.id.tv_link:
                    // An empty link shows a toast and returns before the dismissal at the end, so
                    // the popup stays open.
                    if(StringUtil.isEmpty(shareBean.share_link)){
                        ToastUtil.show("链接不存在！");
                        return;
                    }
                    ClipboardManager cm= (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setText(shareBean.share_link);
                    // Builds a centered toast on the application context, with its first child's
                    // text enlarged to 20. The casts assume the default toast layout: a
                    // LinearLayout whose first child is the message TextView.
                    Toast toast = Toast.makeText(MainApp.getInstance(), "", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER, 0, 0);
                    LinearLayout toastView = (LinearLayout) toast.getView();
                    TextView messageTextView = (TextView) toastView.getChildAt(0);
                    messageTextView.setTextSize(20);
                    toast.setText("已成功复制到剪切板");
                    toast.show();
                    break;
                case R.id.tv_erweima:
                    // The poster is fetched only when the bean is a GoodsDetailBean; for any other
                    // bean this button just closes the popup.
                    if(shareBean instanceof GoodsDetailBean){
                        clickImgGet(activity,((GoodsDetailBean) shareBean).id);
                    }
                    break;
                default:
                    break;
            }
            //取消
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        };

        tv_QQ.setOnClickListener(onClickListener);
        tv_weixin.setOnClickListener(onClickListener);
        tv_wxFriends.setOnClickListener(onClickListener);
        tv_link.setOnClickListener(onClickListener);
        tv_erweima.setOnClickListener(onClickListener);




        return popupWindow;
    }

    /**
     * A user who is not logged in is sent to login and nothing is requested. Otherwise the goods
     * id is posted to the poster endpoint with the context as request tag. A non-null response
     * opens HbShareActivityty with its data as the "url" extra; a null response does nothing.
     */
    private static void clickImgGet(final Context context,String id) {
        if (!SessionBean.isUserLogin()) {
            MyRouter.LOGIN();
            return;
        }

        Map<String,String> params=new HashMap<>();
        params.put("id",id);
        HttpUtil.doNeedSafeRequest("/api/goods/getimg", params)
                .tag(context)
                .execute(new LoadingJsonCallback<ResponseDataBean<String>>(context) {
                    @Override
                    public void onError(int status, String message) {
                        ToastUtil.show(message);
                    }

                    @Override
                    public void onSuccessConverted(ResponseDataBean<String> responseData) {
                        if (responseData != null) {
                            Intent intent = new Intent(context, HbShareActivityty.class);
                            intent.putExtra("url", responseData.data);
                            context.startActivity(intent);
                        }
                    }
                });
    }

    //是否显示赚==0
    public static PopupWindow initShareUIFr(final FragmentActivity activity, final String qr_key) {
        //所需要的屏幕宽高
        DisplayMetrics dm = new DisplayMetrics();
        // Same popup setup as initShareUI, but with a second layout that offers only WeChat and
        // Moments. There is no null check, and no earnings row.
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        //加载布局
        View popupView = LayoutInflater.from(activity).inflate(R.layout.puowindow_share_goods_detai2l, null);
        int height = dm.heightPixels;
        final PopupWindow popupWindow = new PopupWindow(popupView, FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        popupView.findViewById(R.id.tv_finish).setOnClickListener(v -> {
            //取消
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });
        View v_empty= popupView.findViewById(R.id.v_empty);
        TextView tv_weixin= popupView.findViewById(R.id.tv_weixin);
        TextView tv_wxFriends= popupView.findViewById(R.id.tv_wxFriends);

        v_empty.setOnClickListener(v -> {
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        });

        View.OnClickListener onClickListener = v -> {
            switch (v.getId()) {
                case R.id.tv_weixin: {

                            // qr_key is the only content shared: title, text and link are empty. A
                            // value starting with "http" goes out as an image URL, any other value
                            // as a local path, and null sends no image.
                            showShare(activity, Wechat.NAME,
                                    "", "", qr_key, "");

                    break;
                }
                // Same as the WeChat case, but the target is WeChat Moments.
                case R.id.tv_wxFriends: {
                            showShare(activity,
                                    WechatMoments.NAME,
                                    "",
                                    "",
                                    qr_key,
                                    "");

                    break;
                }
                default:
                    break;
            }
            //取消
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        };

        tv_weixin.setOnClickListener(onClickListener);
        tv_wxFriends.setOnClickListener(onClickListener);

        return popupWindow;
    }

    /**
     * Null money makes the earnings row hidden.
     */
    public static PopupWindow initShareUI(FragmentActivity activity, ShareBean shareBean, String qr_key) {
        return  initShareUI(activity, shareBean,qr_key,null);
    }

    /**
     * Shares with no qr_key and no money, so the earnings row is hidden.
     */
    public static PopupWindow initShareUI(FragmentActivity activity, ShareBean shareBean) {
        return initShareUI(activity, shareBean,null,null);
    }

    private static void showQrDialog(FragmentActivity activity, String qr_key) {
        // An empty key shows nothing.
        if (TextUtils.isEmpty(qr_key)) {
            return;
        }
        CustomPicDialogFragment customDialogFragment = CustomPicDialogFragment.getIns(qr_key);
        customDialogFragment.setListener(new CustomPicDialogFragment.DialogListener() {
            @Override
            public void callback(int code, String msg) {
                // Any callback code, whatever its value, simply closes the dialog.
                customDialogFragment.dismiss();
            }
        });
        customDialogFragment.show(activity.getSupportFragmentManager(), "tag");
    }
}
