package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Alipay's pay task (billing). The pay service is not rebuilt, so every order comes
 * back unpaid: resultStatus "4000" (payment failed) with a memo saying why.
 */
public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * 同步调用, 需在子线程里执行
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Log.w("PayTask", activity.getClass().getSimpleName() + ": Alipay not available, order unpaid");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "4000");
        result.put("memo", "支付宝支付不可用");
        result.put("result", "");
        return result;
    }
}
