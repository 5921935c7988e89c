/*
 * Robolectric tests for the order detail screens on a fixed 360x640dp xhdpi screen, running
 * against the shared Backend. Each test opens a screen with gid "order-1", waits until a text view
 * shows a value from the backend reply, and then drives the screen's controls. These cover paying,
 * calling, copying the number, deleting, customer service and the phone permission path. text
 * reads a TextView's content, and scrolledTo brings a view onto the screen before Touch acts on
 * it.
 */
package com.Jalrelin.fitting.user.orderitem.orderdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.orderitem.OrderMapActivity;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.Jalrelin.fitting.user.wxapi.WXPayEntryActivity;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OrderDetailTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Casts the found view to TextView, so an id that is missing or not a TextView fails the
     * calling test with an exception.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Scrolls the page until the view is on the screen, as a finger would, and returns it. */
    static View scrolledTo(View view) {
        // The rectangle is in the view's own coordinates and covers the whole view; immediate=true
        // asks the scrolling ancestors to jump rather than animate, so the view is in place when
        // this returns.
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        return view;
    }

    @Test
    public void fittingOrderMapPageShowsTheOrder() throws Exception {
        final OrderMapActivity activity = Robolectric.buildActivity(OrderMapActivity.class,
                new Intent().putExtra("gid", "order-1")).setup().get();
        // The order number appears only after the backend reply is bound, so it marks the end of
        // loading.
        Await.until(() -> "OrderNo 1".equals(text(activity, R.id.tv_orderNum)));
        assertEquals("Success", text(activity, R.id.navTv));
        Touch.onScreen(activity.findViewById(R.id.navTv));
        Touch.onScreen(scrolledTo(activity.findViewById(R.id.tv_orderNum)));
        // its unpaid purchase order's 去付款 opens the cashier for that order
        RecyclerView buyList = activity.findViewById(R.id.mBuyRecyclerView);
        // The purchase list gets a holder at position 0 only after its data arrives and it is laid
        // out.
        Await.until(() -> buyList.findViewHolderForAdapterPosition(0) != null);
        Touch.tap(scrolledTo(buyList.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_Right)));
        // The cashier screen is started once the click's work completes, so the started intent is
        // awaited rather than read at once.
        Intent cashier = Await.value(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(WXPayEntryActivity.class.getName(), cashier.getComponent().getClassName());
        // The cashier receives the group number, not the order number, as "order_num", and the
        // price 99.0 is compared with a 0.001 tolerance because it is a double.
        assertEquals("GroupNo 1", cashier.getStringExtra("order_num"));
        assertEquals(99.0, cashier.getDoubleExtra("price", 0), 0.001);
    }

    @Test
    public void fittingOrdersCallSendsTheStoredNumberAndDialsTheAnsweredOne() throws Exception {
        // The stored phone number is what the screen sends, and granting CALL_PHONE in advance
        // lets it place the call directly instead of asking for the permission.
        PrefsHelper.getInstance().put("APP_USER_PHONE", "13800000000");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        final OrderMapActivity activity = Robolectric.buildActivity(OrderMapActivity.class,
                new Intent().putExtra("gid", "order-1")).setup().get();
        Await.until(() -> "OrderNo 1".equals(text(activity, R.id.tv_orderNum)));
        // The call button opens a dialog whose confirm control is tapped next.
        Touch.tap(activity.findViewById(R.id.mTell));
        // 确定 on the stored number; the stand-in answers the masked number only for that number
        Touch.tap(ShadowDialog.getLatestDialog().findViewById(R.id.axb_phone_number_void));
        Intent call = Await.value(() -> shadowOf(activity).getNextStartedActivity());
        // With the permission granted, the screen uses ACTION_CALL with the masked number from the
        // backend's answer.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:17000000001", call.getDataString());
    }

    @Test
    public void purchaseOrderDetailShowsTheOrderAndCopiesItsNumber() throws Exception {
        final BuyDetailActivity activity = Robolectric.buildActivity(BuyDetailActivity.class,
                new Intent().putExtra("gid", "order-1")).setup().get();
        // The receiver name appears only once the backend detail has been bound.
        Await.until(() -> "ReceiveName 1".equals(text(activity, R.id.buyName)));
        Touch.onScreen(activity.findViewById(R.id.buyName));
        Touch.onScreen(scrolledTo(activity.findViewById(R.id.tv_needPay)));
        // a product without free return shipping says so
        assertEquals("退货不包运费", text(activity, R.id.tv_refund));
        // 复制 copies the order's number
        Touch.tap(scrolledTo(activity.findViewById(R.id.tvCopy)));
        // The copy action places the group number as the first item of the primary clip.
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Activity.CLIPBOARD_SERVICE);
        assertEquals("GroupNo 1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // the closed order's 删除订单 in the bottom bar asks first
        assertEquals("删除订单", text(activity, R.id.button4));
        Touch.tap(activity.findViewById(R.id.button4));
        // Delete opens a confirmation dialog first rather than deleting at once.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void purchaseOrdersCustomerServiceChatCarriesTheOrder() throws Exception {
        final BuyDetailActivity activity = Robolectric.buildActivity(BuyDetailActivity.class,
                new Intent().putExtra("gid", "order-1")).setup().get();
        // tv_1 shows the group number once the detail has loaded.
        Await.until(() -> "GroupNo 1".equals(text(activity, R.id.tv_1)));
        Touch.tap(scrolledTo(activity.findViewById(R.id.ll_help)));
        // The help action's toast names the order's gid "order-1" on its second line.
        assertEquals("试衣到家客服\norder order-1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void purchaseOrdersPhoneCallDialsWhenThePermissionRequestIsCancelled() throws Exception {
        final BuyDetailActivity activity = Robolectric.buildActivity(BuyDetailActivity.class,
                new Intent().putExtra("gid", "order-1")).setup().get();
        Touch.tap(scrolledTo(activity.findViewById(R.id.ll_telpho)));
        // Confirming the call dialog triggers the runtime permission request that is answered
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_determine).performClick();
        // an interrupted request answers with empty arrays
        activity.onRequestPermissionsResult(shadowOf(activity).getLastRequestedPermission().requestCode, new String[0], new int[0]);
        // With no grant in the answer, the screen falls back to ACTION_DIAL, which opens the
        // dialer and needs no permission.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
    }

    @Test
    public void fittingPreOrderDetailShowsTheOrderNumber() throws Exception {
        final FitDetailActivity activity = Robolectric.buildActivity(FitDetailActivity.class,
                new Intent().putExtra("gid", "order-1")).setup().get();
        // The test passes once the order number from the backend is shown; if it never appears,
        // Await fails the test.
        Await.until(() -> "OrderNo 1".equals(text(activity, R.id.tv_1)));
    }
}
