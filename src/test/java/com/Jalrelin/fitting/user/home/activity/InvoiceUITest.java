/*
 * Opens the invoice screen with a PDF address in the "pdf" extra and checks that its X5 WebView
 * was given exactly that address. Before each test, setup initialises preferences and turns off
 * X5's request-and-upload setting.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class InvoiceUITest {

    @Before
    public void setUp() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // X5 would otherwise ask its maker's host once the network reads as connected
        QbSdk.initTbsSettings(Collections.<String, Object>singletonMap("KEY_SET_SENDREQUEST_AND_UPLOAD", "false"));
    }

    @Test
    public void invoiceOpensTheOrdersPdfPage() {
        // As the order map opens it: the invoice's page in "pdf".
        String pdf = "http://127.0.0.1:18080/files/invoice-1.pdf";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InvoiceUI.class).putExtra("pdf", pdf);
        InvoiceUI activity = Robolectric.buildActivity(InvoiceUI.class, intent).setup().get();

        // getUrl returns the address the screen loaded, so equality shows that the extra reaches
        // the page unchanged.
        assertEquals(pdf, ((WebView) activity.findViewById(R.id.webView)).getUrl());
    }
}
