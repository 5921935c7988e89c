/*
 * Checks three refund screens. RefundScheduleActivity must show a refund and pass its id on to
 * ExpressNumberActivity. ExpressNumberActivity must check its two inputs and return them once a
 * company is picked in ExpressActivity. RefundActivity must refuse a submit that has no reason.
 * Validation messages are read with toast(). Results between screens are passed by hand through
 * the shadow activity, because Robolectric records activity starts instead of running them.
 */
package com.Jalrelin.fitting.user.myWrdrobe.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RefundExpressTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    /** WinToast keeps one toast: its first text is in its view, later ones are set on it. */
    static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void refundScheduleShowsTheRefundAndAsksForTheExpressNumber() throws Exception {
        final RefundScheduleActivity activity = Robolectric.buildActivity(RefundScheduleActivity.class,
                new Intent().putExtra("refundId", "1")).setup().get();
        // Waits for the reason text to appear, then checks the status and the price. The price is
        // shown as ¥ with two decimals, so 99 gives ¥99.00.
        Await.until(() -> "refundReason 1".equals(text(activity, R.id.tv_refund_reason)));
        assertEquals("未审核", text(activity, R.id.tv_return_schedule));
        assertEquals("¥99.00", text(activity, R.id.tv_refund_price));

        activity.findViewById(R.id.ll_express_number).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ExpressNumberActivity.class.getName(), next.getComponent().getClassName());
        // The refund id extra given to this screen is passed on unchanged.
        assertEquals("1", next.getStringExtra("refundId"));
    }

    @Test
    public void expressNumberNeedsACompanyAndANumberThenReturnsThem() throws Exception {
        final ExpressNumberActivity activity = Robolectric.buildActivity(ExpressNumberActivity.class,
                new Intent().putExtra("refundId", "1")).setup().get();
        // With nothing filled in, the submit stops at the first check, the company, before the
        // number is looked at.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请选择快递公司", toast());

        // the company comes from the express company list
        activity.findViewById(R.id.tv_express_company).performClick();
        final ShadowActivity shadow = shadowOf(activity);
        // peek leaves the request queued, and get on the next line consumes it.
        Await.until(() -> shadow.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(ExpressActivity.class.getName(), pick.intent.getComponent().getClassName());
        ExpressActivity companies = Robolectric.buildActivity(ExpressActivity.class, pick.intent).setup().get();
        ListView list = (ListView) companies.findViewById(R.id.stickyList);
        // Clicking position 0 picks the first company; ExpressActivity must set its result and
        // finish on that click.
        list.performItemClick(null, 0, 0);
        assertTrue(companies.isFinishing());
        // Hands ExpressActivity's result code and intent back to the waiting screen as if it had
        // returned, which fills in the company label.
        shadow.receiveResult(pick.intent, shadowOf(companies).getResultCode(), shadowOf(companies).getResultIntent());
        assertEquals("name 1", text(activity, R.id.tv_express_company));

        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入快递单号", toast());

        ((EditText) activity.findViewById(R.id.et_express_number)).setText("SF100");
        activity.findViewById(R.id.btn_submit).performClick();
        // With both inputs present, the submit waits on an answer before finishing, so the finish
        // is awaited.
        Await.until(activity::isFinishing);
        // The result has code 1 and an extra named bundle that holds the typed number and an
        // experssid of 1.
        assertEquals(1, shadow.getResultCode());
        assertEquals("SF100", shadow.getResultIntent().getBundleExtra("bundle").getString("number"));
        assertEquals(1, shadow.getResultIntent().getBundleExtra("bundle").getInt("experssid"));
    }

    @Test
    public void oldRefundFormNeedsAReason() throws Exception {
        RefundActivity activity = Robolectric.buildActivity(RefundActivity.class,
                new Intent().putExtra("orderId", 1).putExtra("productSkuId", 1).putExtra("price", 99.0)).setup().get();
        activity.findViewById(R.id.btn_submit_application).performClick();
        assertEquals("请选择原因", toast());
        // Without a reason, the screen stays open.
        assertTrue(!activity.isFinishing());
    }
}
