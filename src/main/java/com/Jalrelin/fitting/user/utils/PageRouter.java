/*
 * Keeps one shared instance that passes every navigate call unchanged to ActionRouter's route and
 * returns whatever that route reports.
 */
package com.Jalrelin.fitting.user.utils;

import android.content.Context;

import java.util.Map;

/**
 * The mall page's name for ActionRouter.
 */
public class PageRouter {
    private static final PageRouter INSTANCE = new PageRouter();

    public static PageRouter getInstance() {
        return INSTANCE;
    }

    public boolean navigate(Context context, String androidKey, Map<String, String> params, boolean needLogin) {
        return ActionRouter.getInstance().route(context, androidKey, params, needLogin);
    }
}
