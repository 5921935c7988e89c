/*
 * Handles Rong push arrivals and taps. Each arrival first sends an unread-count request, then
 * hides system-type messages or, for non-Xiaomi channels, posts its own notification whose tap
 * broadcasts "rong_message" carrying the extras named in RCNotificationClickReceiver. On a Xiaomi
 * tap, isAppAlive decides between routing the JSON payload in place and relaunching the app with
 * the message attached under EXTRA_MI_PUSH_INFO. Vivo taps are consumed, and every other channel
 * returns false.
 */
package com.Jalrelin.fitting.user.broadcast;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.chart.activity.SystemMessageActivity;
import com.Jalrelin.fitting.user.entities.discover.PostBaseBean;
import com.Jalrelin.fitting.user.entities.login.ObjectBean;
import com.Jalrelin.fitting.user.entities.seckill.BaseBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;

import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 自定义推送跳转类
 */

public class RongPushReceiver extends PushMessageReceiver {

    private static final String TAG = "RongPushReceiver";
    /**
     * Key under which the relaunch intent carries the tapped PushNotificationMessage for the
     * launched activity.
     */
    public static final String EXTRA_MI_PUSH_INFO = "miPushInfo";
    private BaseLoader baseLoader = new BaseLoader();

    /**
     * 消息监听，当收到消息时
     *
     * @return true 拦截，消息不进行显示,false 显示出来
     */
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage mPushNotificationMessage) {
            // Any exception is caught so the method falls through to return false.
            try {
                refreshNoticeNumber();
                // Uppercasing makes the match case-insensitive; returning true suppresses display,
                // as the Javadoc states.
                if (mPushNotificationMessage.getConversationType().getName().toUpperCase().equals("SYSTEM")) {
                    return true;
                } else if (pushType != PushType.XIAOMI) {
                    showNotification(mPushNotificationMessage.getExtra(), mPushNotificationMessage.getConversationType(),context);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
    }

    /**
     * Sends a "PushMessageCount" request for the stored user gid, using the default shown when
     * none is saved. The call is asynchronous and both callbacks are empty, so it is
     * fire-and-forget and its result never reaches this class; exceptions while building it are
     * swallowed too.
     */
    private void refreshNoticeNumber() {
        try {
            BaseBean baseBean = new BaseBean();
            baseBean.setMethodName("PushMessageCount");
            baseBean.setUniqueKey("CmsApp.CmsNoticeManageDomain");
            ObjectBean dataBean = new ObjectBean();
            BaseBean.LoginInfo loginInfo = new BaseBean.LoginInfo();
            loginInfo.setUserGid(PrefsHelper.getInstance().getString("app_user_gid", "00000000-0000-0000-0000-000000000000"));
            baseBean.setLoginInfo(loginInfo);
            baseBean.setObjectData(dataBean);
            new BaseLoader().postBaseBean(new Gson().toJson(baseBean)).enqueue(new Callback<PostBaseBean>() {

                @Override
                public void onResponse(Call<PostBaseBean> call, Response<PostBaseBean> response) {

                }

                @Override
                public void onFailure(Call<PostBaseBean> call, Throwable t) {

                }
            });
        }catch (Exception e) {

        }

    }

    /**
     * 消息被点击后的回调
     */
    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage mPushNotificationMessage) {
        // Only Xiaomi and Vivo taps return true; any other channel returns false.
        if(pushType.equals(PushType.XIAOMI)) {
            // A non-zero result means some running task has this package's activity on top (1 at
            // the front, 2 elsewhere).
            if (isAppAlive(context,"com.Jalrelin.fitting.user") != 0){
                Log.i("NotificationReceiver", "the app process is alive");
                String extra = mPushNotificationMessage.getExtra();
                try {
                    // Same type switch as RCNotificationClickReceiver.handleJsonPayload, except
                    // that type 9 reads only "Event" and tries only UniversalBean; only
                    // JSONException is caught here.
                    JSONObject jsonObject = new JSONObject(extra);
                    int type = jsonObject.getInt("type");
                    switch (type) {
                        case 0://系统消息
                            Intent intent = new Intent(UserApplication.getAppContext(), SystemMessageActivity.class);
                            if (!(context instanceof Activity)) {
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent);
                            break;
                        case 8://id
                            String id = jsonObject.getString("id");
                            Intent intent8 = new Intent(UserApplication.getAppContext(), H5UI.class);
                            intent8.putExtra("Gid", id);
                            if (!(context instanceof Activity)) {
                                intent8.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            }
                            context.startActivity(intent8);
                            break;
                        case 9://Event
                            String Event = jsonObject.getString("Event");
                            UniversalBean universalBean = new Gson().fromJson(Event, UniversalBean.class);
                            ActionRouter.getInstance().route(context, universalBean.getAndroidKey(), universalBean.getAndroidStr(), TextUtils.equals(universalBean.getIsUserLogin(), "是"));
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return true;
            }else // 应用已经关闭
            {
                // NEW_TASK is needed from a receiver context, and RESET_TASK_IF_NEEDED brings an
                // existing task to its root state.
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.Jalrelin.fitting.user");
                launchIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
                launchIntent.putExtra(EXTRA_MI_PUSH_INFO,mPushNotificationMessage);
                context.startActivity(launchIntent);
                return true;
            }
        }else if (pushType.equals(PushType.VIVO)) {
            // Vivo taps are consumed here without any navigation.
            return true;
        }
        return false;
    }
    /**
     * mContent must be JSON with "Title" and "Content" strings; any parse or posting failure is
     * swallowed and no notification appears.
     */
    private void showNotification(String mContent,RongPushClient.ConversationType mConvType,Context context) {
        try {
            JSONObject jsonObject = new JSONObject(mContent);
            // The millisecond clock is truncated to int and serves as both notification id and
            // PendingIntent request code, so each notification gets its own entry and its own
            // pending intent.
            int mId = (int) System.currentTimeMillis();
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
//创建通知对象
            NotificationCompat.Builder mBuilder;
            // Android O and later require a channel; creating "channel_chat" again with the same
            // id on each arrival is allowed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //新版本安卓特有
                String pushChannelId="channel_chat";//渠道Id
                String pushChannelName="聊天消息";//渠道Name
                int important= NotificationManager.IMPORTANCE_HIGH;
                NotificationChannel mChannel = new NotificationChannel(pushChannelId, pushChannelName, important);
                mNotificationManager.createNotificationChannel(mChannel);
                mBuilder = new NotificationCompat.Builder(context,pushChannelId);
            }else{
                mBuilder = new NotificationCompat.Builder(context);
            }
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            mBuilder.setTicker(mContent);
            mBuilder.setWhen(System.currentTimeMillis()).setContentTitle(jsonObject.getString("Title"))
                    .setContentText(jsonObject.getString("Content")).setAutoCancel(true);

            Intent intent = new Intent("rong_message");
            // Restricting the broadcast to this app's package keeps other apps from receiving the
            // tap intent.
            intent.setPackage(context.getPackageName());
            intent.putExtra(RCNotificationClickReceiver.EXTRA_CONTENT,mContent);
            intent.putExtra(RCNotificationClickReceiver.EXTRA_CONVERSATION_TYPE,mConvType.getName());
            // EXTRA_ID carries the conversation type name as well; the system and push-service
            // branches of routeConversation never read the id.
            intent.putExtra(RCNotificationClickReceiver.EXTRA_ID,mConvType.getName());
            // FLAG_UPDATE_CURRENT refreshes extras on an intent with the same request code, and
            // FLAG_IMMUTABLE stops the sender from changing them.
            PendingIntent pintent = PendingIntent.getBroadcast(context, mId, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mBuilder.setContentIntent(pintent);
            mBuilder.setDefaults(Notification.DEFAULT_SOUND);//系统默认声音
            mBuilder.setPriority(Notification.PRIORITY_MAX);
            mNotificationManager.notify(mId, mBuilder.getNotification()); //发启通知
        } catch (Exception e) {

        }
    }

    /**
     * 判断应用程序是否存活 
     * @param context 上下文 
     * @param packageName 应用程序的包名，检测的应用 
     * @return 1 位于栈顶，2 位于栈中其他位置，0 不在任务栈中
     */  
    public static int isAppAlive(Context context, String packageName) {  
        // Scans at most 20 running tasks: 1 if the first task's top activity belongs to
        // packageName, 2 if any other task's does, 0 otherwise. Example: this app's activity on
        // top of the second task gives 2.
        ActivityManager activityManager =  
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); 
        List<ActivityManager.RunningTaskInfo> appProcesses = activityManager  
                .getRunningTasks(20);  
        //应用程序不在堆栈的顶端
        if(appProcesses.isEmpty() || !appProcesses.get(0).topActivity.getPackageName().equals(packageName)) {
            // The loop also rechecks index 0, which already failed the test, so it cannot return
            // there.
            for (ActivityManager.RunningTaskInfo appProcess : appProcesses){
                //应用程序处于堆栈的其他位置
                if(appProcess.topActivity.getPackageName().equals(packageName)) {  
                    return 2;    
                }    
            }   
        }else{
            //应用程序位于堆栈顶端
            return 1;
        }
        //应用程序不在任务栈中
        return 0;    
    }
}
