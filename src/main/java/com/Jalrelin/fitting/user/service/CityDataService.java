/*
 * For each delivered intent, builds a request for area data on the IntentService worker thread and
 * queues it asynchronously. On success, the province list is serialized with Gson into one JSON
 * string under the "city" preference key. On failure, the message is shown as a toast. Because the
 * call is queued rather than executed, onHandleIntent returns before any response arrives.
 */
package com.Jalrelin.fitting.user.service;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.Jalrelin.fitting.user.entities.userinfo.ProvinceBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.http.ParamUtils;
import com.Jalrelin.fitting.user.http.ResponseCallback;
import com.Jalrelin.fitting.user.http.ResultCallback;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;

import java.util.List;

//获取城市数据（省-市）
public class CityDataService extends IntentService {

    private BaseLoader loader = new BaseLoader();
    private SharedPreferences.Editor editor;

    public CityDataService() {
        super("CityDataService");
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String param = ParamUtils.generateParams("", "FitApp.FitAreaDomain", "GetFitAreaChange", false);
        ResponseCallback priacyCallback = new ResponseCallback(new ResultCallback() {
            @Override
            public void onSuccess(@NonNull Object data, Object flag) {
                // The unchecked cast requires the callback data to be a List of ProvinceBean;
                // elements of another type would surface only when a reader later parses the
                // stored JSON.
                saveCityList((List<ProvinceBean>) data, flag);
            }

            public void saveCityList(@NonNull List<ProvinceBean> data, Object flag) {
                Gson gson = new Gson();
                // The whole list is stored as a single JSON array string, so readers must parse it
                // back into ProvinceBean objects themselves.
                PrefsHelper.getInstance().put("city", gson.toJson(data));
                stopSelf();
            }

            @Override
            public void onFail(String msg) {
                WinToast.toast(getApplicationContext(), msg);
            }
        });
        loader.getCity(param).enqueue(priacyCallback);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
