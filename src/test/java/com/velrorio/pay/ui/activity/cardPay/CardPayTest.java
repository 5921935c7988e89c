/*
 * Exercises the card-binding screens: card number entry, debit and credit binding, the SMS code
 * page and the agreement page. Each test builds one activity with the extras it reads, types into
 * fields by id and presses its button, checking the toast for each refused input before a valid
 * set reaches the server. No replies are queued, so every server call ends in
 * RequestClient.MESSAGE_UNAVAILABLE, and the tests check that the button is enabled again
 * afterwards. The agreement tests read the WebView shadow for the loaded URL and for the HTML
 * shown on error.
 */
package com.velrorio.pay.ui.activity.cardPay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.common.lib.net.RequestClient;
import com.velrorio.pay.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CardPayTest {

    /**
     * Extras shared by the bind screens: isExist "0", a pay password still to be set, the bank
     * name shown in the header, the card number and the merchant ids.
     */
    private static Intent bindExtras() {
        return new Intent().putExtra("isExist", "0").putExtra("setPayPwdType", "set")
                .putExtra("bnkName", "测试银行").putExtra("crdNo", "6222000011112222")
                .putExtra("merchantId", "M1").putExtra("mercUserNo", "MU1");
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aCardNumberTheServerDoesNotKnowShowsItsMessage() {
        InputCardNoActivity activity = Robolectric.buildActivity(InputCardNoActivity.class,
                new Intent().putExtra("isExist", "0")).setup().get();
        // The next button starts disabled; after "1234" is typed it is pressed, and the failed
        // lookup must start no screen and leave the button enabled.
        assertFalse(activity.findViewById(R.id.btn_next).isEnabled());

        type(activity, R.id.et_cardno, "1234");
        activity.findViewById(R.id.btn_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RequestClient.MESSAGE_UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.btn_next).isEnabled());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void debitCardBindingChecksTheHolderThenAsksTheServer() {
        BindDebitCardActivity activity = Robolectric.buildActivity(BindDebitCardActivity.class, bindExtras())
                .setup().get();
        assertEquals("测试银行", ((TextView) activity.findViewById(R.id.tv_bank_name)).getText().toString());

        // A Latin-letter name is refused before any request is made.
        type(activity, R.id.edt_masterName, "Tom");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入中文姓名", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.edt_masterName, "张三");
        type(activity, R.id.edt_masterID, "11010119900101123X");
        type(activity, R.id.edt_masterTel, "13812345678");
        // The submit button is disabled while the request runs and enabled again once the failed
        // reply is handled.
        activity.findViewById(R.id.btn_submit).performClick();
        assertFalse(activity.findViewById(R.id.btn_submit).isEnabled());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RequestClient.MESSAGE_UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.btn_submit).isEnabled());
    }

    @Test
    public void creditCardBindingNeedsExpiryAndCvn2() {
        BindCreditCardActivity activity = Robolectric.buildActivity(BindCreditCardActivity.class, bindExtras())
                .setup().get();
        type(activity, R.id.edt_masterName, "张三");
        type(activity, R.id.edt_masterID, "110101199001011234");
        type(activity, R.id.edt_masterTel, "13812345678");
        // With the holder fields valid, the expiry check runs first; with expiry set, "12" then
        // fails the three-digit CVN2 check.
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("有效期不能为空", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_card_expdate, "1230");
        type(activity, R.id.et_cvn2, "12");
        activity.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入3位cvn2", ShadowToast.getTextOfLatestToast());

        type(activity, R.id.et_cvn2, "123");
        activity.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RequestClient.MESSAGE_UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.btn_submit).isEnabled());

        activity.findViewById(R.id.tv_protocol).performClick();
        assertEquals(HtmlProtocolActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void smsCodePageSendsTheCodeToTheMaskedBankPhone() {
        // The page masks bnkPhone to its first three and last four digits, 13812345678 →
        // 138****5678, and sends the code by itself on start, so idling alone yields the failure
        // toast.
        Intent intent = bindExtras().putExtra("crdTyp", "0").putExtra("bnkPhone", "13812345678");
        InputMessageCodeActivity activity = Robolectric.buildActivity(InputMessageCodeActivity.class, intent)
                .setup().get();
        assertEquals("短信验证码已下发至138****5678的手机",
                ((TextView) activity.findViewById(R.id.tv_phoneNum)).getText().toString());

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(RequestClient.MESSAGE_UNAVAILABLE, ShadowToast.getTextOfLatestToast());
        assertTrue(activity.findViewById(R.id.btn_getcode).isEnabled());
    }

    @Test
    public void protocolPageLoadsTheAgreementFromThePayHost() {
        HtmlProtocolActivity activity = Robolectric.buildActivity(HtmlProtocolActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.mWebView);

        assertEquals("http://127.0.0.1/mca/RegisterAgreement.html", shadowOf(webView).getLastLoadedUrl());
        assertEquals("示例支付服务协议",
                ((TextView) activity.findViewById(R.id.action_bar_title)).getText().toString());
    }

    @Test
    public void protocolPageShowsAMessageWhenTheAgreementFailsToLoad() {
        WebView webView = Robolectric.buildActivity(HtmlProtocolActivity.class).setup().get().findViewById(R.id.mWebView);
        // Reporting error -2 for the last URL through the page's WebViewClient makes it load an
        // HTML message with loadDataWithBaseURL in place of the agreement.
        shadowOf(webView).getWebViewClient().onReceivedError(webView, -2, "", shadowOf(webView).getLastLoadedUrl());
        assertEquals("网络异常,请稍后再试", shadowOf(webView).getLastLoadDataWithBaseURL().data);
    }
}
