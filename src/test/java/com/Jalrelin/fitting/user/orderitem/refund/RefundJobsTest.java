/*
 * Robolectric tests for the refund and after-sales screens on a fixed 360x640dp xhdpi screen,
 * running against the shared Backend. product builds the purchased product from the same stub JSON
 * the backend serves, so the apply form opens on data that matches the backend's replies. pick
 * drives the drop-down selectors through their popup list, and toast reads the latest toast
 * whether it carries plain text or a custom view. openRefund opens the refund detail for one
 * return gid and waits until a chosen text shows a chosen value.
 */
package com.Jalrelin.fitting.user.orderitem.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.entities.orderitem.OrderDetailBean;
import com.Jalrelin.fitting.user.orderitem.refund.Apply.ApplyActivity;
import com.Jalrelin.fitting.user.orderitem.refund.refunddetail.RefundTabDetailActivity;
import com.Jalrelin.fitting.user.orderitem.refund.show.ShowActivity;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.trialPocket.activity.SubmitSuccessActivity;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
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

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class RefundJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        // Toasts shown with a custom view have no plain text, so the fallback reads the message
        // TextView inside the latest toast's view.
        return text != null ? text
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The purchased product as the order detail serves it. */
    static OrderDetailBean product() throws Exception {
        // The path is relative to the working directory of the test run; the product is the first
        // OrderProd of the first OrderDetail entry under ObjectData.
        String json = new String(Files.readAllBytes(Paths.get("stubs/backend/GetOrderDetail2.json")), StandardCharsets.UTF_8);
        JsonObject prod = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("ObjectData")
                .getAsJsonArray("OrderDetail").get(0).getAsJsonObject().getAsJsonArray("OrderProd").get(0).getAsJsonObject();
        // Gson maps that JSON object onto OrderDetailBean, which is then passed to the apply
        // screen as the "bean" extra.
        return new Gson().fromJson(prod, OrderDetailBean.class);
    }

    @Test
    public void applyNeedsAReasonAndTheOneTapRequestIsSent() throws Exception {
        final ApplyActivity activity = Robolectric.buildActivity(ApplyActivity.class,
                new Intent().putExtra("bean", product())).setup().get();
        // Running the main looper lets the setup work posted during creation finish before the
        // button text is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提交", ((TextView) activity.findViewById(R.id.tvSend)).getText().toString());
        Touch.tap(activity.findViewById(R.id.tvSend));
        // Submitting without a reason only shows a toast and keeps the form open.
        assertEquals("请选择申请原因", toast());
        assertFalse(activity.isFinishing());

        // The immediate refund button sends its request without asking for a reason, and the
        // screen finishes when the reply arrives.
        Touch.tap(activity.findViewById(R.id.tv_refund_immediate));
        Await.until(activity::isFinishing);
    }

    /** Touches the selector, then the first entry of the list that drops from it. */
    static void pick(View selector) {
        Touch.tap(selector);
        // The popup list is looked up right after the tap; the looper is then run so that the
        // RecyclerView inside it gets its rows before the first one is tapped.
        View list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.poplist);
        shadowOf(Looper.getMainLooper()).idle();
        Touch.tap(((RecyclerView) list).getChildAt(0).findViewById(R.id.name));
    }

    @Test
    public void applyWithATypeAndAReasonIsSent() throws Exception {
        final ApplyActivity activity = Robolectric.buildActivity(ApplyActivity.class,
                new Intent().putExtra("bean", product())).setup().get();
        // A non-empty count text shows the product has been bound, so the selectors can be used.
        Await.until(() -> ((TextView) activity.findViewById(R.id.tv_buy_count)).length() > 0);
        pick(activity.findViewById(R.id.tvRsnstatus));
        assertEquals("ReturnType 1", ((TextView) activity.findViewById(R.id.tvRsnstatus)).getText().toString());
        Touch.onScreen(activity.findViewById(R.id.et_amount));
        // The amount is prefilled from the product's price and formatted with two decimals.
        assertEquals("99.00", ((EditText) activity.findViewById(R.id.et_amount)).getText().toString());
        // the type's reasons arrive while the loading dialog shows
        Await.until(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The reason selector lists the reasons for the picked type, so it is used only after the
        // type is chosen and its reasons have loaded.
        pick(activity.findViewById(R.id.tvRsnstatus3));
        assertEquals("Data 1", ((TextView) activity.findViewById(R.id.tvRsnstatus3)).getText().toString());
        Touch.tap(activity.findViewById(R.id.tvSend));
        // The success screen starts only after the backend accepts the request, so the intent is
        // awaited.
        Intent next = Await.value(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(SubmitSuccessActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void afterSalesListOpensTheRefundDetail() throws Exception {
        final ShowActivity activity = Robolectric.buildActivity(ShowActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.mRecyclerView);
        // The list only has to hold at least one entry from the backend before it is laid out and
        // tapped.
        Await.until(() -> list.getAdapter().getItemCount() >= 1);
        // The list is measured and laid out by hand because the RecyclerView creates its child
        // views only during layout.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RefundTabDetailActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the return gids as a list under "ReturnOrderInfo", here
        // holding only the tapped entry's gid.
        assertEquals(Collections.singletonList("00000000-0000-0000-0000-000000000001"),
                next.getSerializableExtra("ReturnOrderInfo"));
    }

    static RefundTabDetailActivity openRefund(String gid, final int text, final String shown) throws Exception {
        // putStringArrayListExtra needs an ArrayList, so the single gid is copied into one.
        ArrayList<String> gids = new ArrayList<>(Collections.singletonList(gid));
        final RefundTabDetailActivity activity = Robolectric.buildActivity(RefundTabDetailActivity.class,
                new Intent().putStringArrayListExtra(RefundTabDetailActivity.RETURN_ORDER_INFO_KEY, gids)).setup().get();
        // The view can be missing until the page content is built, so both its presence and its
        // text are polled.
        Await.until(() -> {
            TextView view = (TextView) activity.findViewById(text);
            return view != null && shown.equals(view.getText().toString());
        });
        Touch.onScreen(activity.findViewById(text));
        return activity;
    }

    @Test
    public void refundDetailShowsTheReturn() throws Exception {
        // For return "R1" the detail shows the return number and the product name from the
        // backend.
        RefundTabDetailActivity activity = openRefund("R1", R.id.tv_order_no, "ReturnNo 1");
        assertEquals("ProdName 1", ((TextView) activity.findViewById(R.id.productTitle)).getText().toString());
        Touch.tap(activity.findViewById(R.id.tv_copy));
        // The copy action confirms itself with a toast.
        assertEquals("复制文本成功", toast());
    }

    @Test
    public void sentBackParcelsLogisticsAreChangedInTheDialog() throws Exception {
        // This return is being sent back, so the detail shows a logistics number and the control
        // for changing it.
        RefundTabDetailActivity activity = openRefund("00000000-0000-0000-0000-000000000002", R.id.tv_logistics_no, "ExpressNo 2");
        assertEquals("退货中", ((TextView) activity.findViewById(R.id.tv_status)).getText().toString());
        Touch.tap(activity.findViewById(R.id.tv_modify_logistics));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_no)).setText("ExpressNo 3");
        Touch.tap(dialog.findViewById(R.id.confirm));
        // Confirming sends the new number and dismisses the dialog at once, before any reply.
        assertFalse(dialog.isShowing());
        // The backend's "OK" reply is shown through WinToast, so the wait needs a WinToast result
        // and then reads its text.
        Await.until(() -> WinToast.result != null && "OK".equals(toast()));
    }
}
