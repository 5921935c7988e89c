/*
 * Checks that the two web screens load the right address into their SDK WebView, whose getView()
 * returns the platform WebView that Robolectric shadows. H5UI first fetches the article named by
 * its Gid extra and loads the address from the answer. H5UInoGid loads its webUrl extra directly.
 */
package com.Jalrelin.fitting.user.brand.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.quarero.baselibrary.http.FittingUserHttpUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class H5UITest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void articleIsFetchedByItsGidAndItsPageShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5UI.class).putExtra("Gid", "article-1");
        H5UI h5 = Robolectric.buildActivity(H5UI.class, intent).setup().get();
        com.tencent.smtt.sdk.WebView web = h5.findViewById(R.id.web);
        WebView page = (WebView) web.getView();
        // The page address only arrives with the article detail, so the test waits until a URL has
        // been loaded.
        Await.until(Duration.ofMillis(10), () -> shadowOf(page).getLastLoadedUrl() != null);
        // the stand-in's article detail names this page
        assertEquals(FittingUserHttpUtil.BACKEND + "files/sample.png", shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void pageGivenByAddressIsShown() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5UInoGid.class).putExtra("webUrl", "http://127.0.0.1:9/page");
        H5UInoGid h5 = Robolectric.buildActivity(H5UInoGid.class, intent).setup().get();
        com.tencent.smtt.sdk.WebView web = h5.findViewById(R.id.web);
        // There is no wait here, because the address comes straight from the intent and is already
        // loaded when setup returns.
        assertEquals("http://127.0.0.1:9/page", shadowOf((WebView) web.getView()).getLastLoadedUrl());
    }
}
