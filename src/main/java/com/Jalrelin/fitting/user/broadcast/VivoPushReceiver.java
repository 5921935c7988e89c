/*
 * Handles Vivo notification taps, but only while MainActivity is still tracked by AppUiManager;
 * otherwise the tap is ignored. It reads the "rc" parameter as JSON and, when that JSON holds
 * "ext", forwards targetId, the lowercased conversationType, an empty title and ext as content to
 * RCNotificationClickReceiver.routeConversation.
 */
package com.Jalrelin.fitting.user.broadcast;

import android.content.Context;
import android.text.TextUtils;

import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.quarero.baselibrary.base.AppUiManager;
import com.vivo.push.model.UPSNotificationMessage;

import io.rong.push.platform.vivo.VivoPushMessageReceiver;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoPushReceiver extends VivoPushMessageReceiver {

    /**
     * 消息被点击后的回调
     */
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage message) {
        if(AppUiManager.getInstance().getActivity(MainActivity.class) != null) {
            String rc = message.getParams().get("rc");
            if(!TextUtils.isEmpty(rc)) {
                try {
                    JSONObject jsonObject = new JSONObject(rc);
                    if (jsonObject.has("ext")) {
                        // A missing targetId or conversationType throws JSONException, which is
                        // caught, so nothing opens.
                        RCNotificationClickReceiver.routeConversation(context,jsonObject.getString("targetId"),jsonObject.getString("conversationType").toLowerCase(),"",jsonObject.getString("ext"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
