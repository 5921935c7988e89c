/*
 * Checks two points screens against the backend started once for the class. In the first test,
 * ActionRouter resolves a class name to the points home, which then fills its task list, its shop
 * list and the current points. In the second, the daily surprise screen shows the check-in run.
 * Before each test, WinToast's static result is cleared and PrefsHelper is initialised, so state
 * left by earlier tests cannot leak in.
 */
package com.Jalrelin.fitting.user.integration.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PointsScreensTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        com.quarero.baselibrary.dialog.WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void theRouterOpensThePointsHomeWhichShowsPointsTasksAndShops() throws Exception {
        Activity host = Robolectric.setupActivity(Activity.class);
        String screen = "com.Jalrelin.fitting.user.integration.activity.Integration_main_Activity";
        // The router must report success for this class name and leave a start intent on the host.
        // Robolectric only records that start, so the screen is built from the recorded intent
        // below.
        assertTrue(ActionRouter.getInstance().route(host, screen, new HashMap<String, String>(), false));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(screen, started.getComponent().getClassName());

        Integration_main_Activity points = Robolectric.buildActivity(Integration_main_Activity.class, started).setup().get();
        final ListView shops = points.findViewById(R.id.lv_shop_points);
        final ListView tasks = points.findViewById(R.id.lv_tasks);
        // Both lists fill asynchronously, so the test waits for one entry in each before reading
        // any items.
        Await.until(() -> shops.getAdapter().getCount() == 1 && tasks.getAdapter().getCount() == 1);
        assertEquals("1", ((TextView) points.findViewById(R.id.tv_current_point)).getText().toString());
        // Adapter items are plain strings; a shop row, for example, joins the name and the points
        // with two spaces, giving "ShopName 1  1积分".
        assertEquals("ShopName 1  1积分", shops.getAdapter().getItem(0));
        assertEquals("Name 1  Tip 1", tasks.getAdapter().getItem(0));
    }

    @Test
    public void dailySurpriseShowsTheCheckInRun() throws Exception {
        EverydaySurpriseActivity activity = Robolectric.setupActivity(EverydaySurpriseActivity.class);
        final TextView lasts = activity.findViewById(R.id.tv_already_lasts);
        // The run text is set once the answer arrives, so the text becoming non-empty shows that
        // the screen has loaded.
        Await.until(() -> lasts.getText().length() > 0);
        assertEquals("已连续签到1天", lasts.getText().toString());
        assertEquals("RecentName 1  已签到  GiftDescription 1", ((ListView) activity.findViewById(R.id.lv_recent_checks)).getAdapter().getItem(0));
    }
}
