/*
 * Robolectric tests of the cashier screen, WXPayEntryActivity, backed by a local Backend started
 * once for the class. Most tests open the cashier with order extras, wait for the server's
 * three-row channel list, pick a row and press pay. Row 0 is WeChat, row 1 the bank card and row 2
 * the balance, as the tests use them. Static state is reset around each test: the toast record and
 * stored user gid before, canned RequestClient replies after. Card payment is followed through the
 * pay module's activities and dialogs, while WeChat's answer is given by calling onResp directly.
 */
package com.Jalrelin.fitting.user.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.brand.adapter.PayListAdapter2;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.trialPocket.activity.OrderPlacingTest;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.common.lib.net.RequestClient;
import com.quarero.baselibrary.dialog.WinToast;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velrorio.pay.ui.activity.PayResultDispatcher;
import com.velrorio.pay.ui.activity.SDK_StartJarActivity;
import com.velrorio.pay.ui.activity.payResult.FailureActivity;
import com.velrorio.pay.ui.dialog.CardListDialog;
import com.velrorio.pay.ui.dialog.PayDialog;

import org.json.JSONObject;
import org.junit.After;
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
public class WXPayEntryActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once, before any activity is built, so every cashier below can reach it for its
        // channel list, balance and payment requests.
        Backend.start();
    }

    @Before
    public void freshToast() {
        // WinToast.result is static and would otherwise carry the previous test's toast into this
        // one; the gid is stored before any cashier reads preferences.
        WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.getInstance().put("app_user_gid", "00000000-0000-0000-0000-000000000001", true);
    }

    @After
    public void payServerRefusesAgain() {
        // Replies added by reply() are static; clearing them means actions without a reply fail
        // again with RequestClient.MESSAGE_UNAVAILABLE, as the card test relies on.
        RequestClient.replies.clear();
    }

    private static String toastText() {
        // Reads the message TextView from the latest toast's view; throws NullPointerException if
        // no toast has been shown yet.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private WXPayEntryActivity cashier(Intent intent) {
        // setup() takes the activity through create, start, postCreate, resume and visible, so it
        // has already begun loading when returned.
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    /** The cashier as an order's detail opens it, with the channel at this row picked. */
    private static WXPayEntryActivity cashierPicking(int row) throws Exception {
        WXPayEntryActivity activity = Robolectric.buildActivity(WXPayEntryActivity.class, new Intent()
                .putExtra("order_gid", "g1").putExtra("order_num", "N1").putExtra("price", 12.5).putExtra("is_face_pay", "是"))
                .setup().visible().get();
        RecyclerView channels = activity.findViewById(R.id.rv_pay_channel);
        // The channel list fills in after the activity is up, so the row's view holder is awaited
        // before it can be tapped.
        Await.until(() -> channels.findViewHolderForAdapterPosition(row) != null);
        // Selects the channel by touching the row's view, the way a finger would, rather than
        // through the adapter.
        Touch.tap(channels.findViewHolderForAdapterPosition(row).itemView);
        return activity;
    }

    private static void reply(String action, String json) throws Exception {
        JSONObject reply = new JSONObject(json);
        // Every canned reply gets the same rspCode, so callers pass only the payload:
        // reply("AccBindOrders", "{}") stores {"rspCode":"MCA00000"} under AccBindOrders.
        reply.put("rspCode", "MCA00000");
        RequestClient.replies.put(action, reply);
    }

    @Test
    public void theCashierListsTheServersChannelsWithTheBalance() throws Exception {
        RecyclerView channels = cashierPicking(0).findViewById(R.id.rv_pay_channel);
        // The balance row's label is awaited separately because the balance may be filled in after
        // the row exists; 200.00 comes from the backend's data.
        assertEquals(3, channels.getAdapter().getItemCount());
        Await.until(() -> channels.findViewHolderForAdapterPosition(2) != null && ((TextView) channels.findViewHolderForAdapterPosition(2)
                .itemView.findViewById(R.id.tvName)).getText().toString().equals("余额支付(余额：¥ 200.00)"));
        assertEquals("银行卡支付", ((TextView) channels.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void aChannelTheServerSwitchedOffIsNotShown() throws Exception {
        // Builds backend data in which the channel with Sort 2 has Status 0 instead of 1; finally
        // clears the property so later tests get the default data.
        System.setProperty("fitting.backend.data", OrderPlacingTest.backendDataWith("GetPayChannelList.json",
                "\"Status\": 1,\n      \"Sort\": 2", "\"Status\": 0,\n      \"Sort\": 2"));
        try {
            // Row 2 is still picked: the switched-off channel keeps its adapter position and is
            // only collapsed to zero height.
            RecyclerView channels = cashierPicking(2).findViewById(R.id.rv_pay_channel);
            // the card channel takes no room on the screen; the balance row below it is the one touched
            assertEquals(0, channels.findViewHolderForAdapterPosition(1).itemView.getHeight());
            assertTrue(((PayListAdapter2) channels.getAdapter()).getItem(2).isChecked());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void aWalletBelowTheAmountDueReadsShort() throws Exception {
        // A price of 236.0 exceeds the 200.00 balance, so the balance row's side label reads short
        // instead of showing the balance normally.
        RecyclerView channels = cashier(new Intent().putExtra("order_gid", "g1").putExtra("order_num", "N1").putExtra("price", 236.0))
                .findViewById(R.id.rv_pay_channel);
        Await.until(() -> channels.findViewHolderForAdapterPosition(2) != null && ((TextView) channels.findViewHolderForAdapterPosition(2)
                .itemView.findViewById(R.id.tvName)).getText().toString().equals("余额支付(余额：¥ 200.00)"));
        assertEquals("余额不足，充值支付 >", ((TextView) channels.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void balancePayRefusesAWrongPasswordWithTheServersMessageAndPaysWithTheRightOne() throws Exception {
        WXPayEntryActivity activity = cashierPicking(2);
        // The first pass types a wrong password and the second the right one; each pass presses
        // pay again to reopen the password dialog.
        for (String password : new String[]{"111111", "123456"}) {
            activity.findViewById(R.id.btn_pay).performClick();
            // Waits until a dialog is shown and holds the password field; null from either branch
            // keeps Await.value waiting.
            EditText input = Await.value(() -> ShadowDialog.getLatestDialog() == null ? null
                    : (EditText) ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.et_pay_password));
            input.setText(password);
            // IME_ACTION_DONE submits the typed password, as the keyboard's done key would.
            input.onEditorAction(EditorInfo.IME_ACTION_DONE);
            // Forgetting this dialog makes the next pass wait for the newly opened one instead of
            // finding the old one.
            ShadowDialog.reset();
            Await.until(() -> ShadowToast.getLatestToast() != null);
            if (password.equals("111111")) {
                assertEquals("支付密码错误，请重新输入", toastText());
                assertFalse(activity.isFinishing());
                // Both toast records are cleared so the second pass waits for the toast from the
                // right password, not this one.
                ShadowToast.reset();
                WinToast.result = null;
            }
        }
        // The last toast is the right password's; the cashier closes only after a successful
        // payment.
        assertEquals("支付成功", toastText());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void cardPayConfirmsInThePayModulesDialogAndItsRefusalLeavesTheOrderUnpaid() throws Exception {
        WXPayEntryActivity activity = cashierPicking(1);
        activity.findViewById(R.id.btn_pay).performClick();
        // Card pay starts the pay module with operation pay, the price as the string 12.5 and
        // order number N1, all from cashierPicking's extras.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals("pay", started.getStringExtra("operation"));
        assertEquals("12.5", started.getStringExtra("totalAmount"));
        assertEquals("N1", started.getStringExtra("mercOrdNo"));

        // The module asks for the card number; a user of the pay service logs in there instead.
        SDK_StartJarActivity module = Robolectric.buildActivity(SDK_StartJarActivity.class, started).setup().get();
        // The module's first step is card entry; its result is given with request code 2, a user
        // number U1 and isLogin true, after which the module lists bound cards from the
        // QryBindCrdInfo reply.
        Intent cardEntry = shadowOf(module).getNextStartedActivity();
        reply("AccBindOrders", "{}");
        reply("QryBindCrdInfo", "{\"data\":[{\"bindId\":\"B1\",\"cardType\":\"0\",\"cardNum\":\"8888\",\"bankPhone\":\"13812345678\"}]}");
        shadowOf(module).receiveResult(cardEntry, 2, new Intent(cardEntry).putExtra("userNo", "U1").putExtra("isLogin", true));
        // Runs the posted work so the card list dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        CardListDialog cards = (CardListDialog) ShadowDialog.getLatestDialog();
        // Clicking the only bound card, 8888, opens PayDialog, which shows the amount to two
        // decimals: 12.5 becomes 12.50元.
        cards.cardAdapter.getView(0, null, cards.cardListView).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PayDialog pay = (PayDialog) ShadowDialog.getLatestDialog();
        assertEquals("12.50元", pay.amountText.getText().toString());
        pay.codeInput.setText("123456");
        pay.confirmButton.performClick();
        // No reply is stored for the payment request, so confirming fails with
        // RequestClient.MESSAGE_UNAVAILABLE and the module starts FailureActivity.
        shadowOf(Looper.getMainLooper()).idle();

        Intent failed = shadowOf(module).getNextStartedActivity();
        assertEquals(RequestClient.MESSAGE_UNAVAILABLE, failed.getStringExtra("errMsg"));
        FailureActivity failure = Robolectric.buildActivity(FailureActivity.class, failed).setup().get();
        failure.findViewById(com.velrorio.pay.R.id.rb_sure).performClick();
        // Request code 8 hands FailureActivity's result back to the module, which then dispatches
        // payState 1 and finishes.
        shadowOf(module).receiveResult(failed, 8, shadowOf(failure).getResultIntent());
        assertEquals("1", PayResultDispatcher.getInstance().getResult().getString("payState"));
        assertTrue(module.isFinishing());

        // The cashier gets RESULT_CANCELED with no data, so it reports the order unpaid and stays
        // open.
        shadowOf(activity).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertEquals("支付未完成", toastText());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void aPayModuleClosedWithoutAResultLeavesTheOrderUnpaidAfterAnEarlierPaidOne() throws Exception {
        // A paid result, payState 0, is dispatched first; a later cancel with no data must still
        // read as unpaid rather than pick up that earlier result.
        Bundle paid = new Bundle();
        paid.putString("payState", "0");
        PayResultDispatcher.getInstance().dispatch(paid);
        WXPayEntryActivity activity = cashierPicking(1);
        activity.findViewById(R.id.btn_pay).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertEquals("支付未完成", toastText());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theCashierShowsTheAmountAndWithoutWeChatStaysUnpaid() throws Exception {
        WXPayEntryActivity activity = cashierPicking(0);
        // The price 12.5 is shown as given, with no padding to two decimals, unlike the pay
        // module's 12.50.
        assertEquals("¥12.5", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());

        activity.findViewById(R.id.btn_pay).performClick();
        // Robolectric has no WeChat installed, so paying on row 0 only shows the not-installed
        // toast and leaves the cashier open.
        assertEquals("请先安装微信", toastText());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void onlyWeChatsOkAnswerClosesTheCashier() {
        WXPayEntryActivity activity = cashier(new Intent().putExtra("price", 1));
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        activity.onResp(cancelled);
        // The looper is idled after a cancel so a toast posted from onResp is shown before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付未完成", toastText());
        assertFalse(activity.isFinishing());

        PayResp ok = new PayResp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        activity.onResp(ok);
        // ERR_OK finishes the cashier with no looper idle in between.
        assertTrue(activity.isFinishing());
    }
}
