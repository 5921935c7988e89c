/*
 * When created, checks network connectivity and shows the network-error string as a toast if there
 * is none; otherwise it reads the "ISLOGIN" preference. onBind returns null, so the service can
 * only be started, not bound.
 */
package com.Jalrelin.fitting.user.service;

import android.app.Service;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.utils.NetworkUtils;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

public class MyTrialPocketService extends Service {

    private BaseLoader loader = new BaseLoader();
    private boolean isActive = true;
    private SharedPreferences.Editor editor;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
            WinToast.toast(getApplicationContext(), R.string.network_error_info);
        } else {
            // A missing key yields "false", so a user whose login state was never stored is read
            // as not logged in.
            String isLogin = PrefsHelper.getInstance().getString("ISLOGIN", "false");
            if (isLogin.equals("false")) {
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
