/*
 * Holds one shared instance that hands screens to the base library's screen stack; only
 * BaseActivity screens are passed on.
 */
package com.Jalrelin.fitting.user.utils;

import android.app.Activity;

import com.quarero.baselibrary.base.AppUiManager;
import com.quarero.baselibrary.base.BaseActivity;

/**
 * The start screen's name for the base library's screen stack (AppUiManager).
 */
public class ActivityStackManager {
    private static final ActivityStackManager INSTANCE = new ActivityStackManager();

    public static ActivityStackManager getInstance() {
        return INSTANCE;
    }

    public boolean addActivity(Activity activity) {
        // Returns false without touching AppUiManager for any other Activity; otherwise returns
        // what AppUiManager's addActivity reports.
        return activity instanceof BaseActivity && AppUiManager.getInstance().addActivity((BaseActivity) activity);
    }
}
