/*
 * Checks that CopyDataService copies the menu JSON into the app's external files directory only
 * when the stored "appversion" preference differs from the running app's version name. The service
 * is started twice: first with the current version stored, then with an older one. After each
 * start the test checks whether the copied file exists.
 */
package com.Jalrelin.fitting.user.service;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.utils.SdkUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CopyDataServiceTest {

    @Test
    public void menuAssetsAreCopiedOnlyAfterAVersionChange() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PrefsHelper.init(app);
        File copied = new File(app.getExternalFilesDir(null), "newtopMenu/menu.json");

        // The stored version matches the app's own, so no copy is expected. The 200 ms sleep gives
        // a copy running off the calling thread time to appear before the negative check.
        PrefsHelper.getInstance().put("appversion", SdkUtils.getAppVersionName(app), true);
        Robolectric.buildService(CopyDataService.class, new Intent(app, CopyDataService.class)).create().startCommand(0, 1);
        Thread.sleep(200);
        assertFalse(copied.exists());

        // A stored value other than the app's version name, here "0.9", must trigger the copy.
        // Await.until polls for the file instead of relying on a fixed wait.
        PrefsHelper.getInstance().put("appversion", "0.9", true);
        Robolectric.buildService(CopyDataService.class, new Intent(app, CopyDataService.class)).create().startCommand(0, 1);
        Await.until(copied::isFile);
        assertTrue(copied.isFile());
    }
}
