/*
 * Drives the trial bag, order page, order success page, shared shopping list, assistant picker and
 * assistant profile screens under Robolectric, asserting on the views, toasts, dialogs, results
 * and started intents they produce. Backend answers come from a folder named by the
 * "fitting.backend.data" system property; tests that need other answers point it at a copy made by
 * backendDataWith and clear it in a finally block, since a system property is JVM-wide and would
 * leak into later tests. Several helpers read private activity fields by name through
 * ReflectionHelpers, so renaming such a field breaks these tests even though the code still
 * compiles.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.trialPocket.adapter.TrialPacketAdapter;
import com.Jalrelin.fitting.user.trialPocket.fragment.ActiveDialogFragment;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.nio.file.Files;

import backend.Backend;

/** The trial bag and order confirmation, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OrderPlacingTest {

    /**
     * Runs once for the whole class, before its first test, not before each test.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        // Runs before every test, so each test starts with PrefsHelper bound to the current test
        // application and with WinToast.result emptied of whatever an earlier test left there.
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        WinToast.result = null;
    }

    static String toastText() {
        // getTextOfLatestToast gives null for a toast that was given a custom view rather than
        // text; the fallback then reads the TextView with id android.R.id.message inside that
        // view. With no toast at all, getLatestToast gives null and the test fails with a
        // NullPointerException.
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    static TrialPacketAdapter cart(TrialPacketActivity activity) {
        // Reads the activity's private "cartAdapter" field by name; the result is null until the
        // activity has assigned it, which is why callers test getShopList only inside Await
        // conditions.
        return org.robolectric.util.ReflectionHelpers.getField(activity, "cartAdapter");
    }

    /** Waits for the server's answer to fill the screen's named field (a list: with items). */
    static void loaded(android.app.Activity screen, String field) throws InterruptedException {
        Await.until(() -> {
            Object value = org.robolectric.util.ReflectionHelpers.getField(screen, field);
            // A value that is not a List ends the wait as soon as it is non-null, while a List
            // must also be non-empty: an empty ArrayList keeps the wait going, and a single loaded
            // bean stops it.
            return value != null && !(value instanceof java.util.List && ((java.util.List<?>) value).isEmpty());
        });
    }

    /** The screen's total in its bottom bar beside the button (the rows above show prices of their own). */
    static TextView total(android.app.Activity screen, int button) {
        // The search starts from the button's parent, so it only matches a tv_price inside that
        // same bar and never the tv_price of a row elsewhere on the page.
        return ((View) screen.findViewById(button).getParent()).findViewById(R.id.tv_price);
    }

    static View viewWithId(TrialPacketActivity activity, int id) {
        // A bare View that is never attached to any layout and carries only an id; passing it to
        // onItemClick makes the activity branch on that id as if the matching child of a row had
        // been tapped.
        View view = new View(activity);
        view.setId(id);
        return view;
    }

    /** A copy of the backend stand-in's data with one answer edited; its folder. */
    public static String backendDataWith(String file, String from, String to) throws Exception {
        // Only regular files directly under stubs/backend are copied, and subfolders are skipped.
        // The path is resolved against the working directory the tests run in.
        java.nio.file.Path data = Files.createTempDirectory("backend");
        try (java.util.stream.Stream<java.nio.file.Path> files = Files.list(java.nio.file.Paths.get("stubs/backend"))) {
            for (java.nio.file.Path each : (Iterable<java.nio.file.Path>) files::iterator) {
                if (Files.isRegularFile(each)) Files.copy(each, data.resolve(each.getFileName()));
            }
        }
        // The file is read as UTF-8 and String.replace swaps every literal occurrence of from, not
        // a regex match. When from is absent the file is rewritten unchanged and no error is
        // raised. With from and to both empty the content also stays the same, so the call just
        // produces a copied folder.
        Files.write(data.resolve(file), new String(Files.readAllBytes(data.resolve(file)), "UTF-8").replace(from, to).getBytes("UTF-8"));
        // The returned folder is the value the tests set as "fitting.backend.data".
        return data.toString();
    }

    @Test
    public void bagShowsItsShopsAndBuyNowOpensTheOrderPage() throws Exception {
        TrialPacketActivity activity = Robolectric.buildActivity(TrialPacketActivity.class).setup().visible().get();
        // The count is checked inside the condition so the test goes on only once all three shops
        // have arrived, not merely once the list exists.
        Await.until(() -> cart(activity).getShopList() != null && cart(activity).getShopList().size() == 3);
        assertEquals(3, cart(activity).getShopList().size());
        // With the default data, the bag's total for its ticked items reads ¥99.00. The same
        // figure shows as the order page's total in the purchase test.
        assertEquals("¥99.00", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());

        activity.findViewById(R.id.btn_now_buy).performClick();
        // Await.value is handed a supplier that gives null until an activity has been started, and
        // its result is the captured intent.
        Intent next = Await.value(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(CreateOrderActivity.class.getName(), next.getComponent().getClassName());
        // Buying now passes order_type 1, and booking passes 2 in the next test. The default of 0
        // makes a missing extra fail both checks.
        assertEquals(1, next.getIntExtra("order_type", 0));
    }

    @Test
    public void bookingPassesTheIdentityCheckFirst() throws Exception {
        TrialPacketActivity activity = Robolectric.buildActivity(TrialPacketActivity.class).setup().visible().get();
        Await.until(() -> cart(activity).getShopList() != null);
        // With the default identity check answer, booking opens the order page directly. The
        // failing-check test below edits that answer to see the other branch.
        activity.findViewById(R.id.btn_fitting).performClick();
        Intent next = Await.value(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(CreateOrderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("order_type", 0));
    }

    /**
     * Fixes a 360x640dp xhdpi screen for this test, so the views it taps are laid out at that
     * size.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void quantityUncheckAndClearingInvalidGoThroughTheServer() throws Exception {
        TrialPacketActivity activity = Robolectric.buildActivity(TrialPacketActivity.class).setup().visible().get();
        Await.until(() -> cart(activity).getShopList() != null);
        // The plus button of the first product in shop 0 is simulated through its id; the quantity
        // is expected to reach 2 once the answer is applied.
        activity.onItemClick(viewWithId(activity, R.id.iv_add), 0, 0);
        Await.until(() -> cart(activity).getShopList().get(0).getProdList().get(0).getQty() == 2);
        assertEquals(2, cart(activity).getShopList().get(0).getProdList().get(0).getQty());

        activity.onItemCheckedChanged(0, 0, false);
        // Await.rounds gives pending work a fixed number of turns before the tap, since there is
        // no single value here to wait for.
        Await.rounds(100);
        Touch.tap(activity.findViewById(R.id.ll_trial_pocket));
        // After the untick, tapping ll_trial_pocket must raise this message and not delete
        // anything.
        assertEquals("请选择需要删除的商品！", toastText());

        // Group position 1 with the clear-invalid id opens a confirm dialog, which is taken as the
        // latest dialog and confirmed through btn_determine.
        activity.onItemClick(viewWithId(activity, R.id.tv_clear_invalid), 1, 0);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.getWindow().getDecorView().findViewById(R.id.btn_determine).performClick();
        // Clearing the invalid group drops the shop list from the default three entries to two.
        Await.until(() -> cart(activity).getShopList().size() == 2);
        assertEquals(2, cart(activity).getShopList().size());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void backOnTheBagsHeaderLeavesIt() throws Exception {
        TrialPacketActivity activity = Robolectric.buildActivity(TrialPacketActivity.class).setup().visible().get();
        Await.until(() -> cart(activity).getShopList() != null);
        Touch.tap(activity.findViewById(R.id.ll_top_left));
        // isFinishing is read right after the tap, so the back action must call finish
        // synchronously.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tickingAShopTicksItsProductsAndTheTotalFollows() throws Exception {
        TrialPacketActivity activity = Robolectric.buildActivity(TrialPacketActivity.class).setup().visible().get();
        Await.until(() -> cart(activity).getShopList() != null && cart(activity).getShopList().size() == 3);
        // the second shop's row as the bag's list shows it: its tick box and name, not the invalid group's "清空失效商品"
        android.widget.ExpandableListView rows = activity.findViewById(R.id.elv_product);
        // More than three children must be laid out before child 2 (the second shop's header row)
        // exists to be fetched.
        Await.until(() -> rows.getChildCount() > 3);
        View shopRow = rows.getChildAt(2);
        assertEquals("ShopName 2", ((TextView) shopRow.findViewById(R.id.tv_shop_name)).getText().toString());
        // The clear-invalid control's container is hidden on an ordinary shop row, which confirms
        // that this row is not the invalid group.
        assertEquals(View.GONE, ((View) shopRow.findViewById(R.id.tv_clear_invalid).getParent()).getVisibility());
        android.widget.CheckBox shopTick = shopRow.findViewById(R.id.cb_select_shop);
        // performClick alone does not set the pressed state; it is set first so the click looks
        // the same as a finger's tap.
        shopTick.setPressed(true);
        shopTick.performClick();
        // The total is compared inside the Await condition, so the test goes on only once it reads
        // ¥297.00 after the shop is ticked.
        Await.until(() -> "¥297.00".equals(((TextView) activity.findViewById(R.id.tv_price)).getText().toString()));
        for (com.Jalrelin.fitting.user.entities.trialPocket.ProdListBean product : cart(activity).getShopList().get(1).getProdList()) {
            // "是" is the value the beans hold for a ticked product, and "否" for an unticked one.
            assertEquals("是", product.getIsChecked());
        }
        assertEquals("是", cart(activity).getShopList().get(1).getShopIsChecked());
        // all are ticked now: the tick-all box unticks them all, the shops' own ticks with them
        View all = activity.findViewById(R.id.cb_check_all);
        all.setPressed(true);
        all.performClick();
        // The wait is on the first product of shop 1 turning "否"; the shop's own flag is then
        // expected to have followed in the same update.
        Await.until(() -> "否".equals(cart(activity).getShopList().get(1).getProdList().get(0).getIsChecked()));
        assertEquals("否", cart(activity).getShopList().get(1).getShopIsChecked());
    }

    @Test
    public void orderPageListsTheShopsAndSubmitsToTheCashier() throws Exception {
        CreateOrderActivity activity = purchasePage();
        // More than three rows means the shop rows have been added beyond the page's other rows.
        assertTrue(((RecyclerView) activity.findViewById(R.id.rv_data)).getAdapter().getItemCount() > 3);
        assertEquals("合计: ¥99.00", total(activity, R.id.tv_create_order).getText().toString());

        activity.findViewById(R.id.tv_create_order).performClick();
        Intent cashier = Await.value(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals("com.Jalrelin.fitting.user.wxapi.WXPayEntryActivity", cashier.getComponent().getClassName());
        // Doubles are compared with a 0.001 tolerance; the cashier is expected to get the same 99
        // that the total shows.
        assertEquals(99.0, cashier.getDoubleExtra("price", 0), 0.001);
    }

    @Test
    public void submitWithoutAnAddressShowsTheMessage() throws Exception {
        // Points the backend data at a new empty folder, so none of the default answer files are
        // in it.
        System.setProperty("fitting.backend.data", Files.createTempDirectory("empty").toString());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class).putExtra("order_type", 1);
            CreateOrderActivity activity = Robolectric.buildActivity(CreateOrderActivity.class, intent).setup().visible().get();
            // Lets the page's loading run its course before the submit tap, since nothing on the
            // page signals when loading is done.
            Await.rounds(100);
            activity.findViewById(R.id.tv_create_order).performClick();
            assertEquals("请先选择收货地址!", toastText());
            // No cashier or other screen may start when no address has been chosen.
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void successPageOfAnOrderLeadsToItsDetail() {
        // Type 2 selects the prompt2 text, and orderId is the value the detail link must pass on.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SubmitSuccessActivity.class)
                .putExtra("type", 2).putExtra("orderId", "order-1");
        SubmitSuccessActivity activity = Robolectric.buildActivity(SubmitSuccessActivity.class, intent).setup().get();
        assertEquals(activity.getString(R.string.prompt2), ((TextView) activity.findViewById(R.id.tv_prompt)).getText().toString());
        activity.findViewById(R.id.tv_see).performClick();
        // No waiting is used here: the detail intent has to be started synchronously by the tap.
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.Jalrelin.fitting.user.orderitem.OrderMapActivity", detail.getComponent().getClassName());
        // The order id reaches OrderMapActivity under the extra name "gid".
        assertEquals("order-1", detail.getStringExtra("gid"));
    }

    @Test
    public void sharedShoppingListGoesIntoTheBagOnceLoggedIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShoppingListActivity.class).putExtra("ShareGid", "share-1");
        ShoppingListActivity activity = Robolectric.buildActivity(ShoppingListActivity.class, intent).setup().visible().get();
        Await.rounds(100);
        // The login flag is read at click time, so changing it after the screen has loaded decides
        // where the same button leads.
        PrefsHelper.getInstance().put("ISLOGIN", "false");
        activity.findViewById(R.id.btn_add_to_packet).performClick();
        assertEquals("com.Jalrelin.fitting.user.login.activity.SignActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        PrefsHelper.getInstance().put("ISLOGIN", "true");
        activity.findViewById(R.id.btn_add_to_packet).performClick();
        // Once logged in, the add is answered before the bag opens, so this start is awaited,
        // unlike the immediate sign-in redirect above.
        assertEquals(TrialPacketActivity.class.getName(), Await.value(() -> shadowOf(activity).getNextStartedActivity()).getComponent().getClassName());
    }

    @Test
    public void bookingWithoutIdentityAsksToVerifyAndStaysWhenItFails() throws Exception {
        // Every occurrence of the success status in CheckIsAuthentication.json is turned into
        // "Fail", so the identity check answers not verified.
        System.setProperty("fitting.backend.data", backendDataWith("CheckIsAuthentication.json", "\"Status\": \"Success\"", "\"Status\": \"Fail\""));
        try {
            TrialPacketActivity activity = Robolectric.buildActivity(TrialPacketActivity.class).setup().visible().get();
            Await.until(() -> cart(activity).getShopList() != null);
            activity.findViewById(R.id.btn_fitting).performClick();
            android.app.Dialog dialog = Await.value(() -> {
                android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
                // The latest dialog may be some other dialog at first; the supplier returns null
                // until the latest one holds a btn_determine.
                return shown != null && shown.findViewById(R.id.btn_determine) != null ? shown : null;
            });
            dialog.getWindow().getDecorView().findViewById(R.id.btn_determine).performClick();
            Await.rounds(100);
            // the identity check (stand-in) answers not verified: no order page opens
            assertEquals(null, shadowOf(activity).getNextStartedActivity());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void savingWithoutAHousekeeperShowsTheMessage() throws Exception {
        // Empty time and fittingId mean no assistant is chosen yet; area 1 is the same value the
        // order page passes in the booking test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTimeHousekeeperActivity.class)
                .putExtra("time", "").putExtra("fittingId", "").putExtra("area", 1);
        SelectTimeHousekeeperActivity activity = Robolectric.buildActivity(SelectTimeHousekeeperActivity.class, intent).setup().visible().get();
        // selectedBean is the private field the picker fills from its assistant list answer.
        loaded(activity, "selectedBean");
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("请选择家庭时尚助理", toastText());
        // No result intent means the picker did not call setResult with data, so nothing goes back
        // to the caller.
        assertEquals(null, shadowOf(activity).getResultIntent());
    }

    @Test
    public void theRecommendedAssistantShowsWhenNoneIsPassedIn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTimeHousekeeperActivity.class)
                .putExtra("time", "").putExtra("area", 1);
        SelectTimeHousekeeperActivity activity = Robolectric.buildActivity(SelectTimeHousekeeperActivity.class, intent).setup().visible().get();
        loaded(activity, "selectedBean");
        Await.rounds(10);
        assertEquals("AsstName 1(推荐服务)", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void assistantProfileFromThePickerChoosesHimOrSavesARemark() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTimeHousekeeperActivity.class)
                .putExtra("time", "").putExtra("fittingId", "").putExtra("area", 1);
        SelectTimeHousekeeperActivity picker = Robolectric.buildActivity(SelectTimeHousekeeperActivity.class, intent).setup().visible().get();
        loaded(picker, "selectedBean");
        picker.findViewById(R.id.iv_head).performClick();
        // The profile is built from the very intent the picker started, so it sees the same
        // extras.
        Intent open = shadowOf(picker).getNextStartedActivity();
        HousekeeperActivity profile = Robolectric.buildActivity(HousekeeperActivity.class, open).setup().visible().get();
        assertEquals("AsstName 1", ((TextView) profile.findViewById(R.id.tv_top_title)).getText().toString());

        profile.findViewById(R.id.btn).performClick();
        // Separately built Robolectric activities do not pass results to each other, so the
        // profile's result code and intent are handed to the picker by hand.
        shadowOf(picker).receiveResult(open, shadowOf(profile).getResultCode(), shadowOf(profile).getResultIntent());
        Await.rounds(100);
        picker.findViewById(R.id.tv_save).performClick();
        // Saving after choosing through the profile returns the chosen assistant's id under
        // "fittingId".
        assertEquals("00000000-0000-0000-0000-000000000001", shadowOf(picker).getResultIntent().getStringExtra("fittingId"));

        // A fresh profile from the same intent tests the remark save on its own, apart from the
        // choose path above.
        profile = Robolectric.buildActivity(HousekeeperActivity.class, open).setup().visible().get();
        ((TextView) profile.findViewById(R.id.ed_remarks)).setText("");
        profile.findViewById(R.id.tv_save).performClick();
        // An empty remark must be refused with this message, and the screen must stay open.
        assertEquals("家庭时尚助理昵称不能为空!", toastText());
        ((TextView) profile.findViewById(R.id.ed_remarks)).setText("Anna");
        profile.findViewById(R.id.tv_save).performClick();
        // A valid remark is saved through an answer that arrives later, so the test waits for the
        // screen to finish before reading the toast.
        Await.until(profile::isFinishing);
        assertEquals("备注修改成功", toastText());
        assertTrue(profile.isFinishing());
    }

    /** An assistant list answer: the first of n is the recommended one, the rest fill the grid. */
    static byte[] assistants(int n) {
        StringBuilder list = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            // For n = 2 the list holds two objects joined by one comma: gid 1 / Asst 1 and then
            // gid 2 / Asst 2, each with LevelName "Level".
            list.append(i > 1 ? "," : "").append("{\"AsstGid\": \"gid ").append(i).append("\", \"AsstName\": \"Asst ").append(i).append("\", \"LevelName\": \"Level\"}");
        }
        // The answer is marked successful without an exception, and the text is pure ASCII, so
        // getBytes' platform charset does not change it.
        return ("{\"ObjectData\": {\"AsstInfoModelList\": [" + list + "]}, \"ActivityStatus\": \"Success\", \"HasException\": false}").getBytes();
    }

    @Test
    public void aGridAssistantCanBePickedAfterANewTimeBringsAShorterList() throws Exception {
        // Empty from and to leave the copy unchanged; only the folder is wanted, and the list file
        // is overwritten next.
        java.nio.file.Path list = java.nio.file.Paths.get(backendDataWith("getFittingList_All.json", "", ""), "getFittingList_All.json");
        Files.write(list, assistants(4));
        System.setProperty("fitting.backend.data", list.getParent().toString());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTimeHousekeeperActivity.class)
                    .putExtra("time", "").putExtra("fittingId", "").putExtra("area", 1);
            SelectTimeHousekeeperActivity picker = Robolectric.buildActivity(SelectTimeHousekeeperActivity.class, intent).setup().visible().get();
            android.widget.GridView grid = picker.findViewById(R.id.gv_housekeeper);
            // Four assistants give three grid cells, because the first one is the recommended
            // assistant and stays out of the grid.
            Await.until(() -> grid.getChildCount() == 3);
            // Cell 2 is the third grid entry, which is the fourth assistant overall, so gid 4.
            grid.getChildAt(2).performClick();
            Await.until(() -> "gid 4".equals(org.robolectric.util.ReflectionHelpers.getField(picker, "fittingId")));

            // The file is rewritten before the time changes, so the reload that follows reads the
            // two-entry list.
            Files.write(list, assistants(2));
            picker.findViewById(R.id.ll_time).performClick();
            // the time wheel's 确定, beside its 取消 in the bar above the wheels
            android.app.Dialog wheel = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            ((android.view.ViewGroup) ((android.view.ViewGroup) ((android.view.ViewGroup) wheel.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0)).getChildAt(1).performClick();
            // Two assistants leave one grid cell.
            Await.until(() -> grid.getChildCount() == 1);
            grid.getChildAt(0).performClick();
            // Cell 0 of the shorter list must map to gid 2, not to an entry or position kept from
            // the earlier list.
            Await.until(() -> "gid 2".equals(org.robolectric.util.ReflectionHelpers.getField(picker, "fittingId")));
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void bookingTakesThePickedAddressTimeAndAssistantThenIsCreated() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class).putExtra("order_type", 2);
        CreateOrderActivity order = Robolectric.buildActivity(CreateOrderActivity.class, intent).setup().visible().get();
        Await.rounds(100);
        // Touch.tap is used for the address row, which is then expected to start the address
        // picker.
        Touch.tap(order.findViewById(R.id.personal_address));
        Intent open = shadowOf(order).getNextStartedActivity();
        SelectAddressActivity addresses = Robolectric.buildActivity(SelectAddressActivity.class, open).setup().visible().get();
        loaded(addresses, "addresses");
        ((android.widget.ListView) addresses.findViewById(R.id.lv_address)).performItemClick(null, 0, 0);
        shadowOf(order).receiveResult(open, android.app.Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("Address 1", ((TextView) order.findViewById(R.id.tv_address)).getText().toString());

        Touch.tap(order.findViewById(R.id.rl_asst));
        open = shadowOf(order).getNextStartedActivity();
        // The order page forwards area 1 to the assistant picker.
        assertEquals(1, open.getIntExtra("area", 0));
        SelectTimeHousekeeperActivity picker = Robolectric.buildActivity(SelectTimeHousekeeperActivity.class, open).setup().visible().get();
        loaded(picker, "selectedBean");
        // Tapping ll_select_head chooses the recommended assistant shown at the top, and the save
        // then returns it.
        picker.findViewById(R.id.ll_select_head).performClick();
        Await.rounds(100);
        picker.findViewById(R.id.tv_save).performClick();
        shadowOf(order).receiveResult(open, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("AsstName 1", ((TextView) order.findViewById(R.id.tv_asst_name)).getText().toString());

        order.findViewById(R.id.tv_create_order).performClick();
        Intent done = Await.value(() -> shadowOf(order).getNextStartedActivity());
        assertEquals(SubmitSuccessActivity.class.getName(), done.getComponent().getClassName());
        // A booking reaches the success page with type 2, the same type the success page test
        // uses.
        assertEquals(2, done.getIntExtra("type", 0));
    }

    @Test
    public void aSingleServiceTypeIsPickedOnTheBookingPage() throws Exception {
        // Turns HasServiceType on, so the booking page shows its service type choices.
        System.setProperty("fitting.backend.data", backendDataWith("GetAsstServiceType.json", "\"HasServiceType\": false", "\"HasServiceType\": true"));
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class).putExtra("order_type", 2);
            CreateOrderActivity order = Robolectric.buildActivity(CreateOrderActivity.class, intent).setup().visible().get();
            // the choices sit in the list's header, which shows once the list is laid out
            android.view.ViewGroup box = Await.value(() -> {
                android.view.ViewGroup group = order.findViewById(R.id.ll_rdGroup);
                // The supplier gives null until the group exists and has children, because the
                // header is only inflated once the list is laid out.
                return group != null && group.getChildCount() > 0 ? group : null;
            });
            ((android.view.ViewGroup) box.getChildAt(0)).getChildAt(0).performClick();
            // The chosen choice's value is stored in the private selectedAsstValue field.
            assertEquals("ViewVal 1", org.robolectric.util.ReflectionHelpers.getField(order, "selectedAsstValue"));
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    /** The order page of a purchase (type 1), once its shop rows are in. */
    static CreateOrderActivity purchasePage() throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOrderActivity.class).putExtra("order_type", 1);
        CreateOrderActivity order = Robolectric.buildActivity(CreateOrderActivity.class, intent).setup().visible().get();
        // More than three items means the shop rows have been added to the page's list.
        Await.until(() -> ((RecyclerView) order.findViewById(R.id.rv_data)).getAdapter().getItemCount() > 3);
        return order;
    }

    static void layoutTall(View view) {
        // Measures exactly 1000 by 20000 pixels and lays out at that size, so the RecyclerView
        // binds row views for every item that fits and findViewById can reach rows below the
        // visible screen.
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1000, 20000);
    }

    @Test
    public void shopRowsOpenTheCouponDialogAndTheGiftPicker() throws Exception {
        CreateOrderActivity order = purchasePage();
        RecyclerView rows = order.findViewById(R.id.rv_data);
        layoutTall(rows);
        // findViewById returns the first match in the tree, which is the gift row of the first
        // shop.
        rows.findViewById(R.id.cl_select_gift).performClick();
        Intent gifts = shadowOf(order).getNextStartedActivity();
        assertEquals(AllGiftActivity.class.getName(), gifts.getComponent().getClassName());
        assertEquals("00000000-0000-0000-0000-000000000001", gifts.getStringExtra("rule_gid"));
        // sku_gid is only checked to contain the id, since it may list more than one product.
        assertTrue(gifts.getStringExtra("sku_gid").contains("00000000-0000-0000-0000-000000000001"));
        AllGiftActivity picker = Robolectric.buildActivity(AllGiftActivity.class, gifts).setup().visible().get();
        loaded(picker, "gifts");
        picker.findViewById(R.id.tv_confirm).performClick();
        shadowOf(order).receiveResult(gifts, android.app.Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // The presenter field is declared on BaseMVPActivity, so it has to be fetched from that
        // class; getDeclaredField on CreateOrderActivity would not find it.
        Field presenter = com.Jalrelin.fitting.user.base.mvp.BaseMVPActivity.class.getDeclaredField("presenter");
        presenter.setAccessible(true);
        // the picked gift goes with the next pricing of the order
        assertEquals("00000000-0000-0000-0000-000000000001", ((com.Jalrelin.fitting.user.trialPocket.presenter.OrderCreatePresenter) presenter.get(order))
                .getOrderParams(1, "", "").getGiftList().get(0).RuleGid);
        // Lets the repricing that follows the gift settle before the activity row is tapped.
        Await.rounds(100);
        assertTrue(activityDialog(order) != null);
    }

    /** Taps the first shop's activity row; the activity and coupon dialog it opens. */
    static ActiveDialogFragment activityDialog(CreateOrderActivity order) {
        RecyclerView rows = order.findViewById(R.id.rv_data);
        layoutTall(rows);
        // the discount row's tap area holds the row
        assertTrue(rows.findViewById(R.id.cl_active).getHeight() > 0);
        rows.findViewById(R.id.cl_active).performClick();
        // Idling the main looper runs the pending fragment transaction, so the dialog is in the
        // fragment manager before the search.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the first ActiveDialogFragment attached to the activity, or null when none was
        // shown.
        return (ActiveDialogFragment) order.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ActiveDialogFragment).findFirst().orElse(null);
    }

    @Test
    public void aCouponPickedOnTheOrderPageChangesItsTotal() throws Exception {
        CreateOrderActivity order = purchasePage();
        ActiveDialogFragment dialog = activityDialog(order);
        // The coupon list sits in the dialog's first child fragment, the usable coupons page.
        RecyclerView usable = dialog.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_coupon);
        usable.getChildAt(0).performClick();
        // the dialog prices the order with the coupon (the stand-in's answer for that coupon)
        Await.until(() -> "是".equals(((com.Jalrelin.fitting.user.entities.trialPocket.CouponListBean)
                ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) usable.getAdapter()).getData().get(0)).getIsChecked()));
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        // With the coupon applied, the total falls from ¥99.00 to ¥89.00.
        Await.until(() -> "合计: ¥89.00".equals(total(order, R.id.tv_create_order).getText().toString()));
        // the total sits on the screen, below the order's rows
        assertTrue(total(order, R.id.tv_create_order).getHeight() > 0);
    }
}
