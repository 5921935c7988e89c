/*
 * Robolectric tests for several order screens that run against a local Backend started once per
 * class. Each test builds an activity, waits with Await until backend data has filled a view, then
 * checks views, started intents, the latest WinToast or EventBus events. Before every test,
 * WinToast.result is cleared and PrefsHelper is initialised with the application. The test
 * instance is also an EventBus subscriber that gathers OrderRefreshEvent codes into refreshes, and
 * it is registered only around the address confirm step.
 */
package com.Jalrelin.fitting.user.orderitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.SlidingDrawer;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.orderitem.LISInformation.LogisticsInfoActivity;
import com.Jalrelin.fitting.user.orderitem.untils.OrderRefreshEvent;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class OrderScreensTest {
    /**
     * Codes of every OrderRefreshEvent delivered while this instance is registered, in arrival
     * order; the list stays empty outside the register/unregister window.
     */
    public final List<Integer> refreshes = new ArrayList<>();

    @Subscribe
    public void onEvent(OrderRefreshEvent event) {
        refreshes.add(event.getCode());
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once for the class; the expected texts below, such as "ExpressNo 1", come from this
        // backend's replies.
        Backend.start();
    }

    @Before
    public void setUp() {
        // Cleared so that a check of the latest toast cannot see one left over from an earlier
        // test.
        WinToast.result = null;
        // Screens read preferences through PrefsHelper, so it is initialised against the test
        // application before each screen is built.
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void testScreenOpensByNameAndItsDrawerSwapsTheHandle() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // route returns true once it has started the screen named by the class name; the intent it
        // started is taken next so that its extras reach the built activity.
        assertTrue(ActionRouter.getInstance().route(host, TestActivity.class.getName(), null, false));
        Intent started = shadowOf(host).getNextStartedActivity();
        TestActivity activity = Robolectric.buildActivity(TestActivity.class, started).setup().get();
        ((SlidingDrawer) activity.findViewById(R.id.slidingDrawer)).open();
        // Running the main looper lets the drawer's open callbacks finish before the handle's
        // drawable is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getCreatedFromResId tells which drawable resource the handle image was loaded from.
        assertEquals(R.drawable.have_in_hand,
                shadowOf(((ImageView) activity.findViewById(R.id.handle)).getDrawable()).getCreatedFromResId());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void logisticsShowsOnePagePerParcel() throws Exception {
        final LogisticsInfoActivity activity = Robolectric.buildActivity(LogisticsInfoActivity.class,
                new Intent().putExtra(LogisticsInfoActivity.KEY_GROUP_NO, "G1")).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp_package);
        // Polls until the backend reply has filled the pager; a count of 1 means the group has one
        // parcel.
        Await.until(() -> pager.getAdapter().getCount() == 1);
        // With a single parcel the package tab strip is hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.tl_package).getVisibility());
        // the parcel's page shows its company, number and steps on the phone's screen
        Await.until(() -> activity.findViewById(R.id.rv_step) != null
                && ((RecyclerView) activity.findViewById(R.id.rv_step)).getChildCount() == 1);
        // The text is the fixed label followed by the express number from the backend reply.
        assertEquals("物流单号：ExpressNo 1", ((TextView) activity.findViewById(R.id.tv_logistics_no)).getText().toString());
        Touch.onScreen(activity.findViewById(R.id.tv_express_comp));
        Touch.onScreen(((RecyclerView) activity.findViewById(R.id.rv_step)).getChildAt(0));
        // Tapping the first product row opens a screen whose "Gid" extra is that product's gid
        // from the reply.
        Touch.tap(((RecyclerView) activity.findViewById(R.id.rv_product)).getChildAt(0));
        assertEquals("00000000-0000-0000-0000-000000000001", shadowOf(activity).getNextStartedActivity().getStringExtra("Gid"));
    }

    @Test
    public void addressChangeSendsThePickedAddress() throws Exception {
        final ModifyAddressActivity activity = Robolectric.buildActivity(ModifyAddressActivity.class,
                new Intent().putExtra(ModifyAddressActivity.ORDER_GID_EXTRA, "order-1")
                        .putExtra(ModifyAddressActivity.ORDER_TYPE_EXTRA, "试衣订单")).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_address);
        // Waits until the backend's address list has been bound as a single item.
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        // A RecyclerView creates its child views only during measure and layout; without these two
        // calls getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.iv_selected).performClick();
        // The list is laid out again so that the rows rebound after the click show the new
        // selection state.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertTrue(list.getChildAt(0).findViewById(R.id.iv_selected).isSelected());

        // The default EventBus is process-wide, so this instance is registered just for the
        // confirm step and unregistered in finally, even when an await or assertion fails.
        EventBus.getDefault().register(this);
        try {
            activity.findViewById(R.id.tv_confirm).performClick();
            // The screen finishes only after the change request completes, so this wait also
            // covers the backend round trip.
            Await.until(activity::isFinishing);
            // The refresh event posted on success carries code 100.
            assertTrue(refreshes.contains(100));
        } finally {
            EventBus.getDefault().unregister(this);
        }
    }

    @Test
    public void addressChangeConfirmedBeforeAPickAsksForOne() throws Exception {
        final ModifyAddressActivity activity = Robolectric.buildActivity(ModifyAddressActivity.class,
                new Intent().putExtra(ModifyAddressActivity.ORDER_GID_EXTRA, "order-1")
                        .putExtra(ModifyAddressActivity.ORDER_TYPE_EXTRA, "试衣订单")).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.rv_address);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        // Confirming with no address picked shows a toast and keeps the screen open instead of
        // sending anything.
        activity.findViewById(R.id.tv_confirm).performClick();
        // WinToast.result holds the last toast shown through WinToast; its text sits in the
        // standard message TextView of the toast's view.
        assertEquals("请选择地址", ((TextView) WinToast.result.getView().findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void visitMapDrawsTheAssistantsRoute() throws Exception {
        final MapActivity activity = Robolectric.buildActivity(MapActivity.class,
                new Intent().putExtra("gid", "order-1")).setup().get();
        // There is no view condition to wait for, so a fixed number of Await rounds lets the map's
        // loading work run before the activity is checked.
        Await.rounds(100);
        assertFalse(activity.isFinishing());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.mMapView).getVisibility());
    }
}
