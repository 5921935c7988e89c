/*
 * Handles push messages delivered by the Umeng service and turns each into a system notification
 * whose tap opens a screen chosen by the message. onMessage parses the payload, records the
 * message with Umeng tracking, reads "type" and "id" from its custom JSON, and passes them to
 * showNotification. Any failure while parsing, such as a missing body, custom text that is not
 * JSON, or an absent key, is caught and logged, and no notification is shown. Every notification
 * uses the same custom layout and the fixed notification id 100.
 */
package com.Jalrelin.fitting.user.umpush;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.SplashActivity;
import com.Jalrelin.fitting.user.brand.activity.NewDetailActivity;
import com.Jalrelin.fitting.user.brand.activity.ProductMixActivity;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.quarero.baselibrary.base.AppUiManager;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageService;
import com.umeng.message.common.UmLog;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

import static android.content.ContentValues.TAG;

@NBSInstrumented
public class MyPushIntentService extends UmengMessageService {
    @Override
    public void onMessage(Context context, Intent intent) {
        try {
            // The "body" extra is parsed into a UMessage; a null or malformed body throws and
            // lands in the catch below.
            UMessage msg = new UMessage(NBSJSONObjectInstrumentation.init(intent.getStringExtra("body")));
            // Tracking runs before the custom payload is read, so the message is recorded even if
            // the following lookups throw.
            UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
            JSONObject json = NBSJSONObjectInstrumentation.init(msg.custom);
            // getString and getInt throw when their key is absent, which skips the notification
            // entirely.
            String type = json.getString("type");
            int id = json.getInt("id");
            showNotification(type, id, context, msg);
        } catch (Exception e) {
            UmLog.e(TAG, e.getMessage());
        }
    }


    // 显示Notification，这里默认只显示一个，如果有多个需要多分配一些NOTIFICATION_ID
    private void showNotification(String type, int id, Context context, UMessage msg) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder = new Notification.Builder(context);
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(),
                R.layout.um_push_layout);
        int smallIcon = R.mipmap.ic_launcher;
        remoteViews.setTextViewText(R.id.notification_title, msg.title);
        remoteViews.setTextViewText(R.id.notification_text,
                msg.text);
        builder.setContent(remoteViews).setSmallIcon(smallIcon)
                .setTicker(msg.ticker).setAutoCancel(true);

        Intent intent = new Intent();
        // Types 1 and 3 put the id under "ids", type 2 under "id"; type 5 goes to the open main
        // screen, and any other case opens the app from the splash screen.
        if ("1".equals(type)) {
            intent.putExtra("ids", id);
            intent.setClass(context, ProductMixActivity.class);
        } else if ("2".equals(type)) {
            intent.putExtra("id", id);
            intent.setClass(context, SelectProductUI.class);
        } else if ("3".equals(type)) {
            intent.putExtra("ids", id);
            intent.putExtra("um_type", "umeng");
            intent.setClass(context, NewDetailActivity.class);
        }
        else if ("5".equals(type)) {
            // 主页面未打开时从启动页进入
            if (AppUiManager.getInstance().getActivity(MainActivity.class) == null) {
                intent.setClass(context, SplashActivity.class);
            } else {
                intent.setClass(context, MainActivity.class);
            }
        } else {
            intent.setClass(context, SplashActivity.class);
        }
        // With request code 0 and FLAG_UPDATE_CURRENT, a matching PendingIntent that already
        // exists gets this intent's extras, so a tap carries the newest id.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(pendingIntent);
        builder.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND
                | Notification.DEFAULT_VIBRATE);
        builder.setPriority(Notification.PRIORITY_MAX);

        // The fixed id 100 makes each new push replace the notification shown for the previous one
        // instead of adding another.
        manager.notify(100, builder.getNotification());
    }
}
