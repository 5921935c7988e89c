/*
 * Receives Xiaomi push callbacks through the Rong Xiaomi receiver base class and writes one debug
 * log line per callback; no override reads its message, returns data or calls the superclass
 * implementation.
 */
package com.Jalrelin.fitting.user.broadcast;

import android.content.Context;
import android.util.Log;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;

import io.rong.push.platform.mi.MiMessageReceiver;

public class MiPushReceiver extends MiMessageReceiver {
    private static final String TAG = "MiPushReceiver";

    /**
     * Pass-through messages arrive without a system notification; here they are only logged and
     * their payload is dropped.
     */
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        Log.d(TAG, "onReceivePassThroughMessage: ");
    }

    /**
     * 消息被点击后的回调
     */
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        Log.d(TAG, "onNotificationMessageClicked: ");
    }

    /**
     * 消息到达的回调
     */
    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        Log.d(TAG, "onNotificationMessageArrived: ");
    }

    /**
     * 命令执行结果的回调
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        // The command message is not inspected, so success and failure results are treated the
        // same.
        Log.d(TAG, "onCommandResult: ");
    }

    /**
     * 注册结果的回调
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage miPushCommandMessage) {
        Log.d(TAG, "onReceiveRegisterResult: ");
    }

}
