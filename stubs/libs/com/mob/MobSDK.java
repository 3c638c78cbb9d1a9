package com.mob;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the Mob SDK entry that ShareSDK needs. It only keeps the policy answer and logs the
 * init; no platform becomes available through it.
 */
public class MobSDK {
    private static boolean policyGranted;

    /**
     * @param callback 调用方传 null, 没有结果要回报
     */
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }

    public static void init(Context context) {
        Log.i("MobSDK", "init, policy granted: " + policyGranted + "; share and sign-in not available");
    }
}
