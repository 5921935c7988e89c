/*
 * Fetches one remote configuration keyed by "ad" when the service is created and copies four of
 * its fields into preferences under "showADImageUrl", "jumpToNewHomeUrl", "countTime" and
 * "AppCommand". The service stops itself on both success and failure. onBind returns null, so it
 * can only be used as a started service, and its lifetime is that one request.
 */
package com.Jalrelin.fitting.user.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.Jalrelin.fitting.user.entities.brand.GetFitConfigBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

public class AdvertisingService extends Service {

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        BaseLoader loader = new BaseLoader();// -----展示广告数据存储
        // The request is issued from onCreate, so each fresh creation of the service sends exactly
        // one request; starting it again while it is still alive does not send another.
        loader.GetFitConfig("ad", new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object flag) {
                // The unchecked cast requires the loader to deliver a GetFitConfigBean; any other
                // type throws ClassCastException before anything is saved or the service stops.
                saveFitConfig((GetFitConfigBean) data, flag);
                AdvertisingService.this.stopSelf();
            }

            public void saveFitConfig(@NonNull GetFitConfigBean data, Object flag) {
                 PrefsHelper.getInstance().put("showADImageUrl", data.getConfigValue());
                 PrefsHelper.getInstance().put("jumpToNewHomeUrl", data.getUrl());
                 PrefsHelper.getInstance().put("countTime", data.getRemark());
                 PrefsHelper.getInstance().put("AppCommand",data.getAppCommand());
            }

            @Override
            public void onFail(String msg) {
                AdvertisingService.this.stopSelf();
            }
        });
    }
}
