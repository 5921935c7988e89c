/*
 * Holds process-wide push state in a lazily created singleton: the MethodChannel that PushPlugin
 * sets and the connection flag that FittingMessageReceiver sets. init starts the push SDK.
 * sendToFlutter parses a JSON payload, adds title and alert, converts it to plain maps and lists
 * through toMap and toList, and invokes the channel. Messages sent before setChannel is called are
 * parsed but not delivered.
 */
package com.jalrelin.fittingflutter.push_parties;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushManager  {
    private MethodChannel channel;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads without locking on every call.
     */
    private static volatile PushManager INSTANCE = null;
    private boolean connected;

    private PushManager() {
    }

    public static PushManager getInstance() {
        if (INSTANCE == null) {
            synchronized (PushManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new PushManager();
                }
            }
        }

        return INSTANCE;
    }

    public void init(Context context) {
        JPushInterface.setDebugMode(true);
        JPushInterface.init(context);

    }

    public void setChannel(MethodChannel channel) {
        this.channel = channel;
    }

    /**
     * data must be a JSON object string. For example, "{\"id\":1}" with title "T" and alert "A" is
     * sent as {id=1, title=T, alert=A}. A "title" or "alert" key already in data is overwritten.
     * If data does not parse, the exception is printed and nothing is sent.
     */
    public void sendToFlutter(String method,String data,String title,String alert) {
        Map<String, Object> map = null;
        try {
            JSONObject json = new JSONObject(data);
            json.put("title",title);
            json.put("alert",alert);
            map = toMap(json);
            if (channel != null) {
                channel.invokeMethod(method,map);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Nested objects become nested maps, and JSONArray values become lists. Returns null
     * if a key lookup fails.
     */
    private Map<String, Object> toMap(JSONObject jsonobj)  {
        try {
            Iterator<String> keys = jsonobj.keys();
            Map<String, Object> valueMap = new HashMap<>();
            // toMap and toList call each other, so nesting at any depth ends up as HashMap and
            // ArrayList values that the channel codec can encode.
            while (keys.hasNext()) {
                String key = String.valueOf(keys.next());
                Object value = jsonobj.get(key);
                if (value instanceof JSONObject) {
                    value = toMap((JSONObject) value);
                } else if (value instanceof JSONArray) {
                    value = toList((JSONArray) value);
                }
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    private List<Object> toList(JSONArray array) throws JSONException {
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            Object value = array.get(i);
            if (value instanceof JSONObject) {
                value = toMap((JSONObject) value);
            } else if (value instanceof JSONArray) {
                value = toList((JSONArray) value);
            }
            list.add(value);
        }
        return list;
    }

    //connected用于判断是否连接上
    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    public boolean getConnected() {
        return connected;
    }
}
