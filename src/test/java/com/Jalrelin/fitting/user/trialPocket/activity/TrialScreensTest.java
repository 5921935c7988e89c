/*
 * Drives six trial-pocket screens under Robolectric against a local backend. Each test builds its
 * screen from an Intent carrying the extras the screen reads, works its views, and checks either
 * the toast it shows or the result Intent it hands back through its shadow. Screens that fill
 * lists from the server are waited on with Await.until before their rows are touched. RecyclerView
 * and ListView rows only exist as child views after the test measures and lays the list out by
 * hand. The backend starts once for the class, and preferences and the static WinToast result are
 * reset before every test.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.AttributesBean;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class TrialScreensTest {

    /**
     * Runs once before any test of the class, so screens that load over the network find the local
     * backend already answering.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        // Robolectric gives each test a fresh application, so PrefsHelper must be initialised on
        // it before every test rather than once per class.
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // Clears the static WinToast result so a value left by an earlier test cannot carry into
        // this one.
        WinToast.result = null;
    }

    /**
     * Reads the text of the latest toast from its message TextView; getLatestToast is null when no
     * toast was shown, so this throws unless the preceding action toasted.
     */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void giftPickerReturnsThePickedGiftsWithinTheRulesNumber() throws Exception {
        // rule_gid and shopGid are expected back in the result, sku_gid is an empty JSON array,
        // and availableNumber 1 is the cap the picker must enforce.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AllGiftActivity.class)
                .putExtra("rule_gid", "rule-1").putExtra("sku_gid", "[]").putExtra("shopGid", "shop-1")
                .putExtra("ruleValue", "满100送1").putExtra("availableNumber", 1);
        AllGiftActivity activity = Robolectric.buildActivity(AllGiftActivity.class, intent).setup().visible().get();
        RecyclerView list = activity.findViewById(R.id.rv_gift);
        // The gift rows come from a backend request; waiting for exactly two rows makes sure the
        // second tap below has a row to land on.
        Await.until(() -> list.getAdapter().getItemCount() == 2);
        // A RecyclerView creates child views only after measure and layout; without these two
        // calls getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        // With a cap of 1, the first tap picks a gift and the second is refused with the limit
        // toast checked next.
        list.getChildAt(0).performClick();
        list.getChildAt(1).performClick();
        assertEquals("最多可选1件", toastText());
        // Confirming must finish the picker with RESULT_OK and the picked gifts as a JSON string
        // under selectResult.
        activity.findViewById(R.id.tv_confirm).performClick();

        Intent result = shadowOf(activity).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("shop-1", result.getStringExtra("shopGid"));
        String picked = result.getStringExtra("selectResult");
        // The JSON is matched by substring rather than parsed, so key order and extra fields do
        // not matter; the message argument prints the whole string on failure.
        assertTrue(picked, picked.contains("\"SkuGid\":\"00000000-0000-0000-0000-000000000001\"") && picked.contains("\"RuleGid\":\"rule-1\""));
    }

    @Test
    public void brandCouponScreenOpensThroughTheRouterWithItsTwoTabs() {
        String screen = MarketingActivity.class.getName();
        // Registers MarketingActivity's component with the shadow package manager so an Intent
        // naming it can resolve while routing.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addActivityIfNotPresent(new ComponentName(RuntimeEnvironment.getApplication().getPackageName(), screen));
        // A bare Activity acts as the caller so the Intent the router starts can be read back from
        // its shadow.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // route must report success and start the named screen from the caller, with brandname as
        // its one parameter.
        assertTrue(ActionRouter.getInstance().route(from, screen, Collections.singletonMap("brandname", "Brand"), false));
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen, started.getComponent().getClassName());

        // Replays the captured Intent into a real MarketingActivity so the screen receives exactly
        // what the router set.
        MarketingActivity activity = Robolectric.buildActivity(MarketingActivity.class, started).setup().get();
        // The pager must hold two pages, one per tab.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp1)).getAdapter().getCount());
    }

    @Test
    public void invoiceForACompanyNeedsItsNameAndReturnsTheHeader() {
        // The screen opens with empty header, content and duty extras.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceInformationActivity.class)
                .putExtra("invoiceHeader", "").putExtra("invoiceContent", "").putExtra("invoiceDuty", "");
        InvoiceInformationActivity activity = Robolectric.buildActivity(InvoiceInformationActivity.class, intent).setup().get();
        // Runs the main looper's pending tasks so work queued during setup is done before the
        // radio button is changed.
        shadowOf(Looper.getMainLooper()).idle();
        ((RadioButton) activity.findViewById(R.id.rb_company)).setChecked(true);
        ((EditText) activity.findViewById(R.id.ed_phone)).setText("13800000000");
        ((EditText) activity.findViewById(R.id.ed_email)).setText("a@b.cn");
        // With the company option chosen but no company name, saving must toast the ed_company
        // string instead of returning a result.
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals(activity.getString(R.string.ed_company), toastText());

        ((EditText) activity.findViewById(R.id.ed_company)).setText("Company");
        ((EditText) activity.findViewById(R.id.ed_duty_paragraph)).setText("91110000");
        // Once the name and duty number are filled in, saving sets a result whose invoiceHeader is
        // the company name.
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("Company", shadowOf(activity).getResultIntent().getStringExtra("invoiceHeader"));
    }

    @Test
    public void sizePickerHandsBackThePickedValue() {
        // One product with two in-stock values, S at index 0 and M at index 1, built by Gson
        // straight from the JSON fields.
        AttributesBean.ResultBean product = new Gson().fromJson(
                "{\"productId\":1,\"attributeValue\":[{\"id\":11,\"value\":\"S\",\"isHaveStore\":true},{\"id\":12,\"value\":\"M\",\"isHaveStore\":true}]}",
                AttributesBean.ResultBean.class);
        // The list extra goes through the Intent as a Serializable, hence the cast on the
        // Arrays.asList result.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectSizeActivity.class)
                .putExtra("type", 1).putExtra("list", (Serializable) Arrays.asList(product));
        SelectSizeActivity activity = Robolectric.buildActivity(SelectSizeActivity.class, intent).setup().visible().get();
        ListView sizes = activity.findViewById(R.id.lv_size);
        // Lays the ListView out by hand so its first row view exists for getChildAt(0).
        sizes.measure(0, 0);
        sizes.layout(0, 0, 1000, 2000);
        android.view.ViewGroup values = sizes.getChildAt(0).findViewById(R.id.ll_values);
        // Taps the second value, M, inside the first product's row of value views.
        values.getChildAt(1).performClick();
        activity.findViewById(R.id.tv_save).performClick();

        @SuppressWarnings("unchecked")
        List<AttributesBean.ResultBean> result = (List<AttributesBean.ResultBean>) shadowOf(activity).getResultIntent().getSerializableExtra("list");
        // The returned product must be flagged as sized, with value index 1 marked selected.
        assertTrue(result.get(0).isSizeSelected());
        assertTrue(result.get(0).getAttributeValue().get(1).isSelect());
    }

    @Test
    public void paymentPageShowsThePriceAndKeepsOneMethod() {
        // oids is a comma-separated string and price a double; the pay button shows 99.5 exactly
        // as Java prints that double.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlaceOrderActivity.class)
                .putExtra("oids", "1,2").putExtra("price", 99.5);
        PlaceOrderActivity activity = Robolectric.buildActivity(PlaceOrderActivity.class, intent).setup().get();
        assertEquals("确认支付 ¥99.5", ((TextView) activity.findViewById(R.id.btn_pay)).getText().toString());
        // Tapping the union pay row must check its box and clear the other two, leaving exactly
        // one method checked.
        activity.findViewById(R.id.rl_unionpay).performClick();
        assertTrue(((android.widget.CheckBox) activity.findViewById(R.id.ch_unionpay)).isChecked());
        assertFalse(((android.widget.CheckBox) activity.findViewById(R.id.ch_alipay)).isChecked());
        assertFalse(((android.widget.CheckBox) activity.findViewById(R.id.ch_payment)).isChecked());
    }

    @Test
    public void addressPickerReturnsTheTappedAddress() throws Exception {
        SelectAddressActivity activity = Robolectric.buildActivity(SelectAddressActivity.class).setup().visible().get();
        // The address list comes from the backend; the wait ends once it holds its one address.
        Await.until(() -> ((android.widget.ListView) activity.findViewById(R.id.lv_address)).getAdapter().getCount() == 1);
        android.widget.ListView list = activity.findViewById(R.id.lv_address);
        assertEquals(1, list.getAdapter().getCount());
        // performItemClick with a null view at position 0 fires the list's item click listener as
        // a tap on the first row would.
        list.performItemClick(null, 0, 0);
        // The picked AddressBean comes back as a Serializable extra under the screen's EXTRA_BEAN
        // key.
        com.Jalrelin.fitting.user.entities.trialPocket.AddressBean picked = (com.Jalrelin.fitting.user.entities.trialPocket.AddressBean)
                shadowOf(activity).getResultIntent().getSerializableExtra(SelectAddressActivity.EXTRA_BEAN);
        assertEquals("Address 1", picked.getAddress());
    }
}
