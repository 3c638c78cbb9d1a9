/*
 * Starts a WeChat Pay payment and reports its outcome to an OnPayResultListener. wxPay creates and
 * registers the WeChat API, stops with a toast if WeChat is not installed, then has doWxpay copy
 * the order fields into a PayReq and send it. wxpayResult is called separately with the response
 * and dispatches on its error code.
 */
package com.zalvevio.utils.pay;

import android.app.Activity;

import com.zalvevio.beans.PayOrderBean;
import com.zalvevio.utils.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WechatPayUtils {

    public static void wxPay(PayOrderBean.AppWechatBean bean, Activity activity) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, "WECHAT_APP_ID",false);
        api.registerApp("WECHAT_APP_ID");
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("没有安装微信");
            return;
        }
        if (!doWxpay(api,bean)) {
            ToastUtil.show("异常，拉取支付失败");
        }
    }
    public static void wxpayResult(BaseResp resp,OnPayResultListener onPayListener){
        //支付完成
        if (resp.errCode ==0){
            onPayListener.success();
        }else  if (resp.errCode ==-1){
            //错误
            onPayListener.fail(resp.errStr);
        }else  if (resp.errCode ==-2){
            //用户取消
            onPayListener.cancel();
        }
    }
    private static boolean doWxpay(IWXAPI api, PayOrderBean.AppWechatBean wechatBean){
        try{
            PayReq request =new PayReq();
            request.appId= wechatBean.appid;
            request.partnerId= wechatBean.partnerid;
            request.prepayId= wechatBean.prepayid;
            request.packageValue= wechatBean.packageX;
            request.nonceStr= wechatBean.noncestr;
            request.timeStamp= wechatBean.timestamp;
            request.sign= wechatBean.sign;
            // Returns sendReq's result; an exception while copying fields, such as from a null
            // bean, also ends in false, which makes wxPay show the failure toast.
            return api.sendReq(request);
        }catch (Exception e){
            e.printStackTrace();
        }
        return false;
    }
}
