/*
 * Keeps one process-wide instance that holds an application Context and its default
 * SharedPreferences. init must run before getInstance for getSharedPreferences to return a
 * non-null value.
 */
package com.quarero.baselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class AppContext {

    private static AppContext mAppContext = null;
      public Context mContext ;

    private AppContext(){
    }

    /**
     * Replaces any existing instance, including one that getInstance made earlier without a
     * context.
     */
    public static void init(Context mContext) {
        mAppContext = new AppContext(mContext);
    }

    public static AppContext getInstance() {
        if (mAppContext == null) {
            mAppContext = new AppContext();
        }
        return mAppContext;
    }


    private SharedPreferences mPreferences;

    private AppContext(Context context) {
        mContext = context;
        mAppContext = this;
        mPreferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public SharedPreferences getSharedPreferences(){
        return mPreferences;
    }
}
