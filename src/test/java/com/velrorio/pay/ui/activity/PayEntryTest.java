/*
 * Drives the cashier entry activity and the two login screens under Robolectric, checking which
 * dialog, screen or toast each mix of intent extras and server replies leads to. A test queues
 * canned JSON answers by action name in the static RequestClient.replies map, starts the activity,
 * then idles the main looper so the posted work and replies are handled before it asserts. Tests
 * that queue nothing expect RequestClient.MESSAGE_UNAVAILABLE as the toast, which is how they
 * reach the failure paths. Dialogs are read back through ShadowDialog.getLatestDialog, so each
 * cast depends on the order in which the code under test opens them.
 */
package com.velrorio.pay.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.common.lib.net.RequestClient;
import com.velrorio.pay.R;
import com.velrorio.pay.ui.activity.cardPay.InputCardNoActivity;
import com.velrorio.pay.ui.activity.forget.FindLoginPwdActivity;
import com.velrorio.pay.ui.activity.payResult.SuccessActivity;
import com.velrorio.pay.ui.dialog.CardListDialog;
import com.velrorio.pay.ui.dialog.PayDialog;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PayEntryTest {

    /**
     * setup() drives create, start and resume, so the returned activity is already visible and has
     * made its first calls before the test touches it.
     */
    private static <T extends android.app.Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        return controller.setup().get();
    }

    /**
     * The replies map is static and outlives a test; clearing it here keeps one test's queued
     * answers out of the next one.
     */
    @After
    public void serverAnswersFailureAgain() {
        RequestClient.replies.clear();
    }

    /**
     * Stamps rspCode "MCA00000" onto every queued body, and the tests expect a reply carrying it
     * to be taken as success; reply("QuickCrdPay", "{\"ordNo\":\"O1\"}") stores
     * {"ordNo":"O1","rspCode":"MCA00000"} under "QuickCrdPay".
     */
    private static void reply(String action, String json) throws Exception {
        JSONObject reply = new JSONObject(json);
        reply.put("rspCode", "MCA00000");
        RequestClient.replies.put(action, reply);
    }

    @Test
    public void cashierPaysWithABoundCardChosenFromTheList() throws Exception {
        // Four replies cover the pay path: order binding, a bound-card list holding one card of
        // cardType "0", the SMS code send and the quick card payment.
        reply("AccBindOrders", "{}");
        reply("QryBindCrdInfo", "{\"data\":[{\"bindId\":\"B1\",\"cardType\":\"0\",\"cardTitle\":\"测试银行\","
                + "\"cardNum\":\"8888\",\"bankPhone\":\"13812345678\"}]}");
        reply("SendSmsCode", "{}");
        reply("QuickCrdPay", "{\"ordNo\":\"O1\"}");
        // isExist "1" with isLogin true and operation "pay" selects the logged-in pay branch;
        // totalAmount "10" is later shown with two decimals as "10.00元".
        Intent intent = new Intent().putExtra("isExist", "1").putExtra("isLogin", true).putExtra("operation", "pay")
                .putExtra("userNo", "U1").putExtra("token", "T1").putExtra("totalAmount", "10");
        SDK_StartJarActivity activity = start(SDK_StartJarActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();

        CardListDialog cards = (CardListDialog) ShadowDialog.getLatestDialog();
        assertEquals(1, cards.cardAdapter.getCount());
        // Clicking the adapter's first row picks the card, which opens the pay dialog and sends
        // the SMS code whose success toast is checked below.
        cards.cardAdapter.getView(0, null, cards.cardListView).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PayDialog pay = (PayDialog) ShadowDialog.getLatestDialog();
        assertEquals("10.00元", pay.amountText.getText().toString());
        assertEquals("8888", pay.cardNumText.getText().toString());
        assertEquals("储蓄卡", pay.cardTypeText.getText().toString());
        assertEquals(activity.getString(R.string.SEND_CODE_SUCCESS), ShadowToast.getTextOfLatestToast());

        // With a code entered, confirming sends the payment; its success starts SuccessActivity,
        // and the picked card's number is passed on as the cardNum extra.
        pay.codeInput.setText("123456");
        pay.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SuccessActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8888", next.getStringExtra("cardNum"));
    }

    @Test
    public void cashierDeletesTheCardPickedWithContinue() throws Exception {
        reply("AccBindOrders", "{}");
        reply("QryBindCrdInfo", "{\"data\":[{\"bindId\":\"B1\",\"cardType\":\"0\",\"cardNum\":\"8888\"}]}");
        reply("DeleteBindCrd", "{}");
        // operation "del" reuses the card list, but after a pick and continue the pay dialog takes
        // the password in secretInput, and the DeleteBindCrd reply ends in a toast.
        start(SDK_StartJarActivity.class, new Intent().putExtra("isExist", "1").putExtra("isLogin", true)
                .putExtra("operation", "del").putExtra("userNo", "U1").putExtra("token", "T1"));
        shadowOf(Looper.getMainLooper()).idle();

        CardListDialog cards = (CardListDialog) ShadowDialog.getLatestDialog();
        cards.cardAdapter.getView(0, null, cards.cardListView).performClick();
        cards.continueButton.performClick();
        PayDialog pay = (PayDialog) ShadowDialog.getLatestDialog();
        pay.secretInput.setText("123456");
        pay.confirmButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("删卡成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cashierContinuesOnlyOnceACardIsPicked() throws Exception {
        reply("AccBindOrders", "{}");
        reply("QryBindCrdInfo", "{\"data\":[{\"bindId\":\"B1\",\"cardType\":\"0\",\"cardNum\":\"8888\"}]}");
        SDK_StartJarActivity activity = start(SDK_StartJarActivity.class, new Intent().putExtra("isExist", "1")
                .putExtra("isLogin", true).putExtra("operation", "pay").putExtra("userNo", "U1").putExtra("token", "T1"));
        shadowOf(Looper.getMainLooper()).idle();

        CardListDialog cards = (CardListDialog) ShadowDialog.getLatestDialog();
        // Continue with nothing picked must leave the list showing, open no other dialog and keep
        // the activity alive.
        cards.continueButton.performClick();
        // the list stays up for a card to be picked
        assertTrue(cards.isShowing());
        assertEquals(cards, ShadowDialog.getLatestDialog());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void cashierOfALoggedInUserEndsUnpaidWhenTheOrderQueryFails() {
        // No reply is queued, so the order query fails; a logged-in user then ends with the
        // activity finishing and payState "1" recorded with PayResultDispatcher.
        Intent intent = new Intent().putExtra("isExist", "1").putExtra("isLogin", true)
                .putExtra("userNo", "U1").putExtra("token", "T1").putExtra("totalAmount", "10");
        SDK_StartJarActivity activity = start(SDK_StartJarActivity.class, intent);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals("1", PayResultDispatcher.getInstance().getResult().getString("payState"));
    }

    @Test
    public void cashierOpensLoginOrCardEntry() {
        // isLogin false leads to SMS login, and isExist "0" leads to card number entry without any
        // login extras.
        SDK_StartJarActivity notLoggedIn = start(SDK_StartJarActivity.class,
                new Intent().putExtra("isExist", "1").putExtra("isLogin", false));
        assertEquals(SDK_MsgLoginActivity.class.getName(),
                shadowOf(notLoggedIn).getNextStartedActivity().getComponent().getClassName());

        SDK_StartJarActivity newUser = start(SDK_StartJarActivity.class, new Intent().putExtra("isExist", "0"));
        assertEquals(InputCardNoActivity.class.getName(),
                shadowOf(newUser).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLoginChecksInputThenShowsTheServerAnswer() {
        // The login button is pressed three times in order: a ten-digit phone is refused, then an
        // empty password, and only a full pair reaches the server.
        SDK_LoginActivity activity = start(SDK_LoginActivity.class, new Intent());
        EditText phone = activity.findViewById(R.id.et_userName);
        phone.setText("1381234567");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("请输入11位手机号码", ShadowToast.getTextOfLatestToast());

        phone.setText("13812345678");
        activity.findViewById(R.id.btn_login).performClick();
        assertEquals("登录密码不能为空", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_passWord)).setText("secret123");
        activity.findViewById(R.id.btn_login).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The failed call must surface its message and enable the login button again so the user
        // can retry.
        assertEquals(RequestClient.MESSAGE_UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.btn_login).isEnabled());

        activity.findViewById(R.id.tv_forget).performClick();
        assertEquals(FindLoginPwdActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsLoginRefusesAnEmptyCode() {
        SDK_MsgLoginActivity activity = start(SDK_MsgLoginActivity.class, new Intent());
        ((EditText) activity.findViewById(R.id.et_userName)).setText("13812345678");
        // With a valid phone but an empty code, the code check refuses the press before any
        // request and the button stays enabled.
        activity.findViewById(R.id.btn_login).performClick();

        assertEquals("请输入正确的验证码", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.btn_login).isEnabled());
    }
}
