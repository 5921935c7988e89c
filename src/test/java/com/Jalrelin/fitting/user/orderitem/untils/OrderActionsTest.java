/*
 * Exercises the order actions on an order: cancelling with a chosen cause, deleting and reminding
 * for delivery. The test object subscribes itself to the default event bus for each test and
 * records the codes of the refresh events posted, which the cancel and delete checks wait on. The
 * cancel test finds the causes list inside the helper's dialog, taps one cause and confirms; the
 * server's message shows as a toast after each action.
 */
package com.Jalrelin.fitting.user.orderitem.untils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.orderitem.TestActivity;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class OrderActionsTest {
    /**
     * Codes of every refresh event received while this test object is registered; the event bus
     * calls onEvent on the posting thread by default.
     */
    public final List<Integer> refreshes = new ArrayList<>();
    private TestActivity activity;

    @Subscribe
    public void onEvent(OrderRefreshEvent event) {
        refreshes.add(event.getCode());
    }

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(TestActivity.class).setup().get();
        // Registered after the activity is built, so events from building it are not recorded.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // The default event bus outlives the test object, so each test object unregisters or it
        // would go on receiving later tests' events.
        EventBus.getDefault().unregister(this);
    }

    static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Depth-first search of the view tree for the first ListView, returning null when the tree has
     * none; the dialog exposes its causes list only through its views.
     */
    static ListView findList(View view) {
        if (view instanceof ListView) return (ListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView found = findList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void cancelAsksForACauseThenCancelsTheOrder() throws Exception {
        final CancelOrderHelper helper = new CancelOrderHelper(activity, "order-1", "试衣订单");
        // The helper builds and shows its dialog on its own, so the test waits for it to exist and
        // be showing.
        Await.until(() -> helper.dialog != null && helper.dialog.isShowing());
        helper.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("请选择取消原因", toast());
        // Confirming without a cause shows the toast and leaves the dialog open.
        assertTrue(helper.dialog.isShowing());

        ListView causes = findList(helper.dialog.getWindow().getDecorView());
        // The row is built straight from the adapter, so it needs no layout pass; tapping its
        // title selects the first cause.
        View row = causes.getAdapter().getView(0, null, causes);
        assertEquals("content 1", ((TextView) row.findViewById(R.id.tvTitle)).getText().toString());
        row.findViewById(R.id.tvTitle).performClick();
        helper.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // A successful cancel is seen through a refresh event with code 100.
        Await.until(() -> refreshes.contains(100));
        assertEquals("OK", toast());
    }

    @Test
    public void deleteAndRemindTellTheServersAnswer() throws Exception {
        new OrderActionHelper().deleteOrder("order-1", "购买订单");
        Await.until(() -> refreshes.contains(100));
        assertEquals("OK", toast());

        WinToast.result = null;
        // Remind posts no refresh event, so the test waits for a toast instead; clearing the
        // toasts first keeps the delete's toast from ending the wait.
        ShadowToast.reset();
        new OrderActionHelper().remindDelivery("order-1");
        Await.until(() -> ShadowToast.getLatestToast() != null);
        assertEquals("OK", toast());
    }
}
