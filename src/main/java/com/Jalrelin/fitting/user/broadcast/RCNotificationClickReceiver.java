/*
 * Turns a notification tap into navigation: onReceive copies four string extras and passes them to
 * routeConversation, which VivoPushReceiver also calls directly. Private chats with a "C_" target
 * id open only after an asynchronous follow-relation lookup, other private and group chats open at
 * once through RongIM, and system or push-service conversations go to handleJsonPayload. That
 * method reads an integer "type" from the JSON content and either starts an activity or hands a
 * parsed action to ActionRouter.
 */
package com.Jalrelin.fitting.user.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.chart.activity.SystemMessageActivity;
import com.Jalrelin.fitting.user.entities.base.StatusBean;
import com.Jalrelin.fitting.user.entities.discover.FollowRelationBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalBean;
import com.Jalrelin.fitting.user.entities.universal.UniversalNewBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.google.gson.Gson;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义返回状态栏消息界面跳转类
 */
public class RCNotificationClickReceiver extends BroadcastReceiver {
    /**
     * Extra keys shared with RongPushReceiver.showNotification, which fills content, conversation
     * type and id but not title, so mTitle arrives null from that path.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_CONVERSATION_TYPE = "conversation_type";
    public static final String EXTRA_CONTENT = "content";

    @Override
    public void onReceive(Context context, Intent intent) {
        String mContent = intent.getStringExtra(EXTRA_CONTENT);
        String  mConvType = intent.getStringExtra(EXTRA_CONVERSATION_TYPE);
        String  mId = intent.getStringExtra(EXTRA_ID);
        String mTitle = intent.getStringExtra(EXTRA_TITLE);
        routeConversation(context, mId, mConvType, mTitle, mContent);

    }

        /**
         * Compares mConvType with Rong conversation type names and does nothing when none matches;
         * a null mConvType or, in the private branch, a null mId throws NullPointerException.
         * Example: type "private" with id "C_42" goes to the follow check, while id "42" opens the
         * chat directly.
         */
        public static void routeConversation(Context context, final String mId, final String mConvType, final String mTitle, final String mContent) {
        if (mConvType.equals(Conversation.ConversationType.PRIVATE.getName())) {
            // The full "C_" id is still used to open the chat; only the lookup strips the prefix.
            if (mId.startsWith("C_")){
                startChatIfFollowed(context,mId,mTitle);
            }else {
                RongIM.getInstance().startPrivateChat(context,mId,mTitle);
            }
        } else if (mConvType.equals(Conversation.ConversationType.GROUP.getName())) {
            RongIM.getInstance().startGroupChat(context,mId,mTitle);
        }else if (mConvType.equals(Conversation.ConversationType.SYSTEM.getName())){
            // System and push-service conversations share one JSON handler and ignore mId and
            // mTitle.
            handleJsonPayload(context, mContent);
        }else if (mConvType.equals(Conversation.ConversationType.PUSH_SERVICE.getName())){
            handleJsonPayload(context, mContent);
        }
    }

    /**
     * mContent must be a JSON object with an integer "type"; null, malformed or type-less content
     * ends in a caught JSONException, and type values other than 0, 8 and 9 open nothing.
     */
    private static void handleJsonPayload(Context context, String mContent) {
        try {
            JSONObject jsonObject = new JSONObject(mContent);
            int type = jsonObject.getInt("type");
            switch (type) {
                case 0://系统消息
                    Intent intent = new Intent(UserApplication.getAppContext(), SystemMessageActivity.class);
                    // A receiver context is not an Activity, so a new task is required to start an
                    // activity from it.
                    if (!(context instanceof Activity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                    break;
                case 8://id
                    // The payload "id" is handed to H5UI under the extra key "Gid".
                    String id = jsonObject.getString("id");
                    Intent intent8 = new Intent(UserApplication.getAppContext(), H5UI.class);
                    intent8.putExtra("Gid",id);
                    if (!(context instanceof Activity)) {
                        intent8.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent8);
                    break;
                case 9://Event
                    // "clickEvent" wins over "Event"; with neither key, Event stays empty, Gson
                    // returns null, and the resulting NullPointerExceptions are caught by both
                    // attempts, so nothing is routed.
                    String Event = "";
                    if (jsonObject.has("clickEvent")) {
                        Event = jsonObject.getString("clickEvent");
                    }else if (jsonObject.has("Event")) {
                        Event = jsonObject.getString("Event");
                    }
                    try {
                        UniversalBean universalBean = new Gson().fromJson(Event, UniversalBean.class);
                        // The login flag passed to the router is true only when the field equals
                        // "是".
                        ActionRouter.getInstance().route(context, universalBean.getAndroidKey(), universalBean.getAndroidStr(), TextUtils.equals(universalBean.getIsUserLogin(), "是"));
                    }catch (Exception e) {
                        e.printStackTrace();
                        try {
                            // Fallback for payloads that do not fit UniversalBean; it routes with
                            // getAndroidNewStr instead of getAndroidStr.
                            UniversalNewBean Bean = new Gson().fromJson(Event, UniversalNewBean.class);
                            ActionRouter.getInstance().route(context, Bean.getAndroidKey(), Bean.getAndroidNewStr(), TextUtils.equals(Bean.getIsUserLogin(), "是"));
                        } catch (Exception e2) {
                            e2.printStackTrace();
                        }
                    }
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * String.replace removes every "C_" occurrence, so "C_42" is looked up as "42". The chat opens
     * later on the loader callback, and only when the status is "Success" and the relation matches
     * the expected string.
     */
    private static void startChatIfFollowed(final Context context, final String mId, final String mTitle) {
        BaseLoader baseLoader = new BaseLoader();
        baseLoader.GetFollowRelation(mId.replace("C_",""), new ResultCallback<StatusBean<FollowRelationBean>, Object>() {

            @Override
            public void onSuccess(@NonNull StatusBean<FollowRelationBean> followRelationBeanStatusBean, Object tag) {
                // 仅在双方互相关注时才打开私聊
                if (TextUtils.equals(followRelationBeanStatusBean.getStatus(),"Success") && "\u5df2\u4e92\u76f8\u5173\u6ce8".equals(followRelationBeanStatusBean.getData().getRelation())) {
                    RongIM.getInstance().startPrivateChat(context,mId,mTitle);
                }
            }

            // A failed lookup is ignored, so the tap opens nothing.
            @Override
            public void onFail(String reason) {

            }
        });

    }

}
