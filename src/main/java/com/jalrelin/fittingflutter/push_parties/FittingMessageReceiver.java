/*
 * Receives push SDK callbacks and routes them. Connection state goes to the PushManager singleton.
 * Custom messages and arriving notifications are forwarded to Flutter through
 * PushManager.sendToFlutter under the method name "pushGet". A tapped notification is repacked as
 * JSON and handed to PushOpenActivity.
 */
package com.jalrelin.fittingflutter.push_parties;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class FittingMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = FittingMessageReceiver.class.getName();

    @Override
    public void onConnected(Context context, boolean connected) {
        Log.e(TAG,"[onConnected] "  + connected);
        PushManager.getInstance().setConnected(connected);
    }

    /**
     * 自定义消息推送是后台运行的，所以需要在主线程发送到flutter
     */
    @Override
    public void onMessage(Context context, final CustomMessage customMessage) {
        // The Handler is bound to the main looper, so sendToFlutter and its MethodChannel call run
        // on the main thread instead of the thread that delivered the callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // Custom messages carry no title or alert, so empty strings are passed;
                // sendToFlutter still adds them under the "title" and "alert" keys.
                PushManager.getInstance().sendToFlutter("pushGet",customMessage.extra,"","");
            }
        });
    }

    @Override
    public void onNotifyMessageArrived(Context context, final NotificationMessage notificationMessage) {
        super.onNotifyMessageArrived(context, notificationMessage);
        Log.e(TAG,"[onNotifyMessageArrived] " + notificationMessage.toString());

        // Uses the same main-thread hand-off as onMessage; here the notification's title and
        // content fill the "title" and "alert" keys.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PushManager.getInstance().sendToFlutter("pushGet",notificationMessage.notificationExtras,notificationMessage.notificationTitle,notificationMessage.notificationContent);
            }
        });
    }

    /**
     * 通知消息点击事件
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage notificationMessage) {
        Log.e(TAG,"[onNotifyMessageOpened] " + notificationMessage.toString());

        Intent intent = new Intent(context, PushOpenActivity.class);
        // NEW_TASK is required to start an activity from a context that may not be an Activity;
        // CLEAR_TOP reuses an existing PushOpenActivity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK| Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The keys n_extras, n_title and n_content are the ones PushOpenActivity reads back from
        // the "JMessageExtra" extra. If a put throws, the exception is printed and no activity is
        // started.
        JSONObject jObject = new JSONObject();
        try {
            jObject.put("n_extras",notificationMessage.notificationExtras);
            jObject.put("n_title",notificationMessage.notificationTitle);
            jObject.put("n_content",notificationMessage.notificationContent);
            intent.putExtra("JMessageExtra", jObject.toString());
            context.startActivity(intent);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 注册后会回调一次
     */
    @Override
    public void onRegister(Context context, String s) {
        Log.e(TAG,"[onRegister] "+ s);
    }
}
