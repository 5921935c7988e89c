/*
 * Checks that UserManualActivity, opened with config_type advertisingInfo, loads the server's
 * configured text into its WebView and shows the matching title in the page header. The test waits
 * until the shadow WebView records a loadDataWithBaseURL call, then compares the loaded data and
 * the header text.
 */
package com.Jalrelin.fitting.user.login.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class UserManualActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void privacyPolicyIsTheServersTextUnderItsTitle() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserManualActivity.class).putExtra("config_type", "advertisingInfo");
        UserManualActivity manual = Robolectric.buildActivity(UserManualActivity.class, intent).setup().get();
        WebView page = manual.findViewById(R.id.web);
        // The page content arrives asynchronously, so the test polls until the shadow has recorded
        // the load call before reading its data.
        Await.until(Duration.ofMillis(10), () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertEquals("ConfigValue 1", shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertEquals("隐私政策说明", ((android.widget.TextView) manual.findViewById(R.id.page_header_lable_tv)).getText().toString());
    }
}
