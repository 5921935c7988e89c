/*
 * For each handled intent, compares the stored "appversion" preference with the installed app's
 * version name. When they differ, it asks FileUtils to copy the "topMenu" asset to "newtopMenu"
 * and logs success or failure.
 */
package com.Jalrelin.fitting.user.service;

import android.app.IntentService;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.util.Log;

import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.utils.FileUtils;
import com.quarero.baselibrary.utils.SdkUtils;

public class CopyDataService extends IntentService {

    public CopyDataService() {
        super("CopyDataService");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        String versionName = PrefsHelper.getInstance().getString("appversion", "0");
        // With nothing stored, the default "0" is used in the comparison, so the copy runs unless
        // the version name is itself "0".
        if ( !versionName.equals(SdkUtils.getAppVersionName(CopyDataService.this)) ) {
            FileUtils.getInstance(this).copyAssetsToSD("topMenu", "newtopMenu")
                    .setFileOperateCallback(new FileUtils.FileOperateCallback() {
                        @Override
                        public void onSuccess() {
                            Log.e("eeeeeeeeee", "成功");
                        }

                        @Override
                        public void onFailed(String error) {
                            Log.e("eeeeeeeeee", "失败");
                        }
                    });
        }
    }
}
