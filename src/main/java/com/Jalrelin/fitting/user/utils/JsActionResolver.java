package com.Jalrelin.fitting.user.utils;

import android.text.TextUtils;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Turns the key of a web page's call ("User.GetLoginInfo") into the name of the action that
 * handles it: the JsUntils method of that name ("getLoginInfo", matched without regard to case)
 * or one of the actions the web screens handle themselves. "" for a key nothing handles.
 */
public class JsActionResolver {
    static final String BRIDGE = "com.Jalrelin.fitting.user.utils.JsUntils";
    private static final Set<String> SCREEN_ACTIONS = new HashSet<>(Arrays.asList(
            "anywhereJump", "gotoAppRearch", "showAppTitle", "hideAppTitle", "getLoginInfo"));

    public static String resolve(String key) {
        if (TextUtils.isEmpty(key)) {
            return "";
        }
        String name = key.substring(key.lastIndexOf('.') + 1);
        if (name.isEmpty()) {
            return "";
        }
        name = Character.toLowerCase(name.charAt(0)) + name.substring(1);
        try {
            for (Method method : Class.forName(BRIDGE).getDeclaredMethods()) {
                if (method.getParameterTypes().length == 0 && method.getName().equalsIgnoreCase(name)) {
                    return method.getName();
                }
            }
        } catch (ClassNotFoundException e) {
            // no bridge: only the screens' own actions
        }
        for (String action : SCREEN_ACTIONS) {
            if (action.equalsIgnoreCase(name)) {
                return action;
            }
        }
        return "";
    }

    public static String resolveMethodName(String key) {
        return resolve(key);
    }
}
