/*
 * Acts as the Flutter plugin for the "push_parties" method channel. On engine attach it creates
 * the channel, registers itself as the handler, and gives the channel to PushManager so native
 * push events reach Dart. On activity attach it captures the "pushClick" extra that
 * PushOpenActivity placed on the launching intent, and "getStartAPN" returns that payload once as
 * a map. The other calls report the Android version and the push registration ID.
 */
package com.jalrelin.fittingflutter.push_parties;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;

import io.flutter.Log;
import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler,ActivityAware {
    private Context context;
    private MethodChannel channel;
    /**
     * Holds the JSON string of the notification extras that launched the activity, or null. It is
     * cleared after getStartAPN reads it, so a later call returns null.
     */
    private String pushClick;

    @Override
    public void onAttachedToActivity(@NonNull ActivityPluginBinding activityPluginBinding) {
        // Read only on first attach; reattaching after a configuration change leaves the stored
        // value as it is.
        pushClick =activityPluginBinding.getActivity().getIntent().getStringExtra("pushClick");
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "push_parties");
        context = flutterPluginBinding.getApplicationContext();
        channel.setMethodCallHandler(this);
        PushManager.getInstance().setChannel(channel);
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {

    }

    @Override
    public void onReattachedToActivityForConfigChanges(@NonNull ActivityPluginBinding activityPluginBinding) {

    }

    @Override
    public void onDetachedFromActivity() {
        Log.e("dev","onDetachedFromActivity");
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding flutterPluginBinding) {
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        switch (call.method) {
            case "getPlatformVersion":
                result.success("Android " + Build.VERSION.RELEASE);
                break;
            case "getRegistrationID":
                result.success(JPushInterface.getRegistrationID(context));
                break;
            case "getStartAPN":
                // With no stored payload, Dart receives null.
                if(TextUtils.isEmpty(pushClick)){
                    result.success(null);
                    return;
                }
                try {
                    // For example, pushClick "{\"id\":5,\"tags\":[\"a\"]}" yields {id=5,
                    // tags=[a]}.
                    JSONObject data = new JSONObject(pushClick);
                    Iterator<String> keys = data.keys();
                    Map<String, Object> map = new HashMap<>();
                    // Nested objects and arrays are converted to maps and lists.
                    while (keys.hasNext()) {
                        String key = String.valueOf(keys.next());
                        Object value = toValue(data.get(key));
                        map.put(key,value);
                    }
                    result.success(map);
                    pushClick = null;
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The unparsable payload is discarded as well, so a repeated call returns null
                    // instead of the same error.
                    pushClick = null;
                    result.error("INVALID_PAYLOAD", e.getMessage(), null);
                }
                break;
            default:
                result.notImplemented();
                break;
        }
    }

    /**
     * Recursively converts org.json values into types the standard message codec can carry:
     * JSONObject becomes HashMap, JSONArray becomes ArrayList, and JSONObject.NULL becomes null.
     * Other values, such as strings, numbers and booleans, pass through unchanged.
     */
    private static Object toValue(Object value) throws JSONException {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new HashMap<>();
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, toValue(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                list.add(toValue(array.get(i)));
            }
            return list;
        }
        if (value == JSONObject.NULL) {
            return null;
        }
        return value;
    }
}
