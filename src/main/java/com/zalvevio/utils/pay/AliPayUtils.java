/*
 * Runs an Alipay payment off the main thread and sends the result map back through the caller's
 * Handler, tagged with SDK_PAY_FLAG. The caller's handler then passes that message to
 * alipayResult, which maps resultStatus to one OnPayResultListener callback.
 */
package com.zalvevio.utils.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * 支付宝支付: alipay 在子线程里调起支付, 结果通过 handler 发回调用方, 再由 alipayResult 解析.
 */
public class AliPayUtils {

    /**
     * The message what value that callers check before handing a message to alipayResult.
     */
    public static final int SDK_PAY_FLAG = 1;

    /**
     * payV2 会阻塞, 所以放在子线程; msg.obj 是结果 map
     */
    public static void alipay(final Activity activity, final Handler handler, final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                // obtainMessage sets what to SDK_PAY_FLAG and obj to the result map, which is the
                // form alipayResult casts back.
                Message msg = handler.obtainMessage(SDK_PAY_FLAG, result);
                handler.sendMessage(msg);
            }
        }).start();
    }

    /**
     * 9000 支付成功, 8000/6004 结果待确认(paying), 6001 用户取消, 其它为失败
     */
    @SuppressWarnings("unchecked")
    public static void alipayResult(Message msg, OnPayResultListener onPayListener) {
        // Expects obj to be the map posted by alipay; any other object type makes this cast throw.
        Map<String, String> result = (Map<String, String>) msg.obj;
        String resultStatus = result.get("resultStatus");
        if (TextUtils.equals(resultStatus, "9000")) {
            onPayListener.success();
        } else if (TextUtils.equals(resultStatus, "8000") || TextUtils.equals(resultStatus, "6004")) {
            onPayListener.paying("alipay");
        } else if (TextUtils.equals(resultStatus, "6001")) {
            onPayListener.cancel();
        } else {
            // A null or unrecognised resultStatus ends up here, and the memo entry, possibly null,
            // is passed as the failure text.
            onPayListener.fail(result.get("memo"));
        }
    }
}
