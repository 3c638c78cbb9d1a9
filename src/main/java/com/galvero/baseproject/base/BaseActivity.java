/*
 * Lets an activity get a callback each time connectivity changes. The first
 * setOnNetworkChangeListener call registers one receiver for CONNECTIVITY_ACTION, later calls only
 * swap the listener, and onDestroy unregisters the receiver. On each broadcast, the receiver reads
 * the active network's state and calls onConnected or onDisconnect.
 */
package com.galvero.baseproject.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AppCompatActivity;

/**
 * Activity基类：可监听网络的连接与断开
 */
public abstract class BaseActivity extends AppCompatActivity {
    private OnNetworkChangeListener onNetworkChangeListener;
    private BroadcastReceiver networkReceiver;

    /**
     * 网络状态变化回调
     */
    public interface OnNetworkChangeListener {
        void onConnected();

        void onDisconnect();
    }

    /**
     * 设置后只在网络状态变化时回调，注册时的当前状态不回调；同一时间只保留最后设置的监听
     */
    public void setOnNetworkChangeListener(OnNetworkChangeListener listener) {
        this.onNetworkChangeListener = listener;
        // This guard keeps a single receiver registered. A second receiver would read the same
        // listener field, and each change would be reported twice.
        if (networkReceiver == null) {
            networkReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // 注册时系统补发的粘性广播不是变化，忽略
                    if (isInitialStickyBroadcast() || onNetworkChangeListener == null) {
                        return;
                    }
                    // The current state is read from ConnectivityManager rather than from the
                    // intent's extras, so the callback reflects the active network when the
                    // broadcast is delivered.
                    if (isNetworkConnected()) {
                        onNetworkChangeListener.onConnected();
                    } else {
                        onNetworkChangeListener.onDisconnect();
                    }
                }
            };
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    private boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network (null info) counts as disconnected, as does a missing
        // ConnectivityManager.
        return info != null && info.isConnected();
    }

    @Override
    protected void onDestroy() {
        // The receiver is unregistered only if it was ever registered, because unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        // Clears the listener so the destroyed activity no longer holds it.
        onNetworkChangeListener = null;
        super.onDestroy();
    }
}
