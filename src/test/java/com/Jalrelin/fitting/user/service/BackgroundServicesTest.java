/*
 * Checks that two background services write backend data into PrefsHelper. AdvertisingService is
 * reached through an implicit action limited to the app's package, and it stores the ad config
 * keys. CityDataService stores the city list as JSON under "city". Each case waits on the main
 * looper until its key holds a non-empty value.
 */
package com.Jalrelin.fitting.user.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {

    private Application app;
    private PrefsHelper prefs;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Prefs are set up per case and the same instance is kept, so the assertions read what the
     * services wrote.
     */
    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsHelper.init(app);
        prefs = PrefsHelper.getInstance();
    }

    @Test
    public void splashActionStartsAdConfigIntoPrefs() throws Exception {
        Intent intent = new Intent("com.Jalrelin.fitting.service.AdvertisingService").setPackage(app.getPackageName());
        // Confirms the manifest resolves the action to AdvertisingService before the test builds
        // that service directly.
        assertEquals(AdvertisingService.class.getName(), app.getPackageManager().resolveService(intent, 0).serviceInfo.name);

        // Only create() is run and no start command is sent, so the load must begin in onCreate.
        Robolectric.buildService(AdvertisingService.class, intent).create();
        Await.until(() -> !prefs.getString("showADImageUrl").isEmpty());
        assertEquals("ConfigValue 1", prefs.getString("showADImageUrl"));
        // Only the ending of the stored URL is compared.
        assertTrue(prefs.getString("jumpToNewHomeUrl").endsWith("/files/sample.png"));
        assertEquals("Remark 1", prefs.getString("countTime"));
        assertEquals("AppCommand 1", prefs.getString("AppCommand"));
    }

    @Test
    public void cityListIsStoredAsJson() throws Exception {
        // This service is taken through create and then startCommand, with flags 0 and startId 1.
        Robolectric.buildService(CityDataService.class, new Intent(app, CityDataService.class)).create().startCommand(0, 1);
        Await.until(() -> !prefs.getString("city").isEmpty());
        // The message argument prints the whole stored JSON if the check fails.
        assertTrue(prefs.getString("city"), prefs.getString("city").contains("\"ProvName\":\"ProvName 1\""));
    }
}
