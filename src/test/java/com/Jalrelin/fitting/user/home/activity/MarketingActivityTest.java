/*
 * Opens the two coupon screens and checks each one: the screen reached from Mine, and a second
 * screen opened only through the action router by class name. Each has two pages, and the first
 * row of its valid-coupon list is filled from the backend. The tests tap that row's controls and
 * check the screen each one starts. The last test pauses and resumes the first screen twice before
 * any answer arrives, then waits until no dialog is still showing.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MarketingActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void aValidCouponIsUsedOpenedAndGivenByATouch() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // As the "Mine" tab opens it.
        MarketingActivity activity = Robolectric.buildActivity(MarketingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MarketingActivity.class)).setup().get();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp1)).getAdapter().getCount());

        ListView valid = activity.findViewById(R.id.lv);
        // The list fills only when the backend answers, and it holds a single valid coupon.
        Await.until(() -> valid.getAdapter().getCount() > 0);
        assertEquals(1, valid.getAdapter().getCount());
        Touch.onScreen(valid);
        View row = valid.getChildAt(0);
        assertEquals("试衣专用券", ((TextView) row.findViewById(R.id.tv_dispalyText)).getText().toString());

        // Each of the row's controls starts a different screen: the use button opens product
        // selection, the detail area opens the detail screen with the coupon's Gid as "id", and
        // the give icon opens the send screen.
        Touch.tap(row.findViewById(R.id.can_buy_iv));
        assertEquals(SelectProductUI.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Touch.tap(row.findViewById(R.id.detailView));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(MarketingDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("00000000-0000-0000-0000-000000000001", detail.getStringExtra("id"));
        Touch.tap(row.findViewById(R.id.im_givecope));
        assertEquals(SendCouponActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theSecondCouponsPageOpensByNameAndItsValidCouponIsUsedOnProducts() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // Nothing in the app starts it: the server's router opens it by class name.
        String screen = MarketingActivity2Activity.class.getName();
        // Registers the screen with the shadow package manager so the router's start can resolve
        // it. route must then report true.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName(RuntimeEnvironment.getApplication().getPackageName(), screen));
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Routing from a bare Activity keeps any app screen out of the test; the intent it records
        // is then used to build the target screen.
        assertTrue(ActionRouter.getInstance().route(from, screen, Collections.<String, String>emptyMap(), false));
        MarketingActivity2Activity activity = Robolectric.buildActivity(MarketingActivity2Activity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        assertEquals("优惠劵", ((TextView) activity.findViewById(R.id.page_header_lable_tv)).getText().toString());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp1)).getAdapter().getCount());

        ListView valid = activity.findViewById(R.id.lv);
        Await.until(() -> valid.getAdapter().getCount() > 0);
        Touch.onScreen(valid);
        View row = valid.getChildAt(0);
        assertEquals("试衣专用券", ((TextView) row.findViewById(R.id.tv_dispalyText)).getText().toString());
        Touch.tap(row.findViewById(R.id.can_buy_iv));
        Intent use = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectProductUI.class.getName(), use.getComponent().getClassName());
        // On this screen the use button also passes the coupon's Gid as "id" to product selection.
        assertEquals("00000000-0000-0000-0000-000000000001", use.getStringExtra("id"));
    }

    @Test
    public void comingBackBeforeTheCouponsArriveLeavesNoLoadingDialogOnScreen() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // The valid-coupon page shows its loading dialog and asks again on every resume; two
        // resumes before an answer overlap.
        Robolectric.buildActivity(MarketingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MarketingActivity.class)).setup().pause().resume().pause().resume();
        // Checks every dialog ever shown, not only the latest one, so a dialog left open by the
        // first, overlapped request still fails the wait.
        Await.until(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }
}
