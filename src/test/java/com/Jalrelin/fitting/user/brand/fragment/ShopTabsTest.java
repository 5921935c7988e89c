/*
 * Robolectric tests for a shop's product-list fragments and its web column tab. Each product
 * fragment is added to ArticleTabsTest.Host through host(), and products() waits for its
 * RecyclerView to fill. The retry tests click tv_refresh, wait for rows again and check that
 * tapping a row still starts SelectProductUI. The column tests load LikeMdcsFragment's page, then
 * drive its JavaScript bridge and check which activity the bridge starts.
 */
package com.Jalrelin.fitting.user.brand.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUITest;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.tencent.smtt.sdk.WebView;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The shop's product tabs and its server-defined column tab. */
@RunWith(RobolectricTestRunner.class)
public class ShopTabsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        // Rebound per test because Robolectric creates a new Application for each one.
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Adds the fragment to a newly set-up ArticleTabsTest.Host with commitNow, so its view is
     * ready when this returns. The host is returned so tests can read the activities it starts.
     * OldProductTabsTest also uses this helper.
     */
    static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(ArticleTabsTest.Host.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    /**
     * All three product fragments expose their list as R.id.list; this returns only after the
     * adapter is attached and holds one or more items.
     */
    static RecyclerView products(Fragment fragment) throws InterruptedException {
        host(fragment);
        RecyclerView list = fragment.getView().findViewById(R.id.list);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    @Test
    public void productTabsListTheShopsProducts() throws Exception {
        // Each tab gets its own new host; only a non-empty list is required, not a particular
        // count.
        assertTrue(products(SingleProductFragment.newInstance("brand-1", "mdc-1", "")).getAdapter().getItemCount() > 0);
        assertTrue(products(GuessYouLikeFragment.newInstance("brand-1", "")).getAdapter().getItemCount() > 0);
        assertTrue(products(AllGoodsFragment.newInstance("1", "brand-1", "", "Shop")).getAdapter().getItemCount() > 0);
    }

    @Test
    public void allGoodsRetryKeepsProductsOpening() throws Exception {
        AllGoodsFragment fragment = AllGoodsFragment.newInstance("1", "brand-1", "", "Shop");
        RecyclerView list = products(fragment);
        // Keeps the current adapter so the wait below can tell that the retry installed a new one.
        RecyclerView.Adapter<?> before = list.getAdapter();
        fragment.getView().findViewById(R.id.tv_refresh).performClick();
        // Requires a different adapter instance, items in it and a laid-out child, so the click
        // below hits a row built after the retry.
        Await.until(() -> list.getAdapter() != before && list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        // The click on the first row must still start the product screen after the adapter was
        // replaced.
        list.getChildAt(0).performClick();
        assertEquals(SelectProductUI.class.getName(),
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void guessYouLikeRetryKeepsProductsOpening() throws Exception {
        GuessYouLikeFragment fragment = GuessYouLikeFragment.newInstance("brand-1", "");
        RecyclerView list = products(fragment);
        fragment.getView().findViewById(R.id.tv_refresh).performClick();
        // Unlike the all-goods test, this does not require a new adapter instance after the retry,
        // only items and a laid-out child row.
        Await.until(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        assertEquals("com.Jalrelin.fitting.user.brand.activity.SelectProductUI",
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void columnTabLoadsItsPageAndHandsActionsToTheBridge() {
        LikeMdcsFragment fragment = LikeMdcsFragment.newInstance2("brand-1", "", "http://127.0.0.1/column");
        FragmentActivity activity = host(fragment);
        // The layout holds the com.tencent.smtt WebView wrapper; its getView() returns the
        // platform WebView whose shadow records loaded URLs and registered interfaces.
        WebView webView = fragment.getView().findViewById(R.id.web);
        assertEquals("http://127.0.0.1/column", shadowOf((android.webkit.WebView) webView.getView()).getLastLoadedUrl());
        // Marks the user as logged out before the cart action, so the bridge must send them to
        // sign in instead of the cart.
        PrefsHelper.getInstance().put("ISLOGIN", "false", true);
        // Invokes the App.GotoCart action with an empty JSON argument through
        // SelectProductUITest's helper.
        SelectProductUITest.call(webView, "App.GotoCart", "{}");
        assertEquals("com.Jalrelin.fitting.user.login.activity.SignActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void columnPagesShopOpensThatShop() {
        LikeMdcsFragment fragment = LikeMdcsFragment.newInstance2("brand-1", "", "http://127.0.0.1/column");
        FragmentActivity activity = host(fragment);
        WebView webView = fragment.getView().findViewById(R.id.web);
        // Fetches the object the fragment registered as the page's JavaScript interface under the
        // name "hello".
        LikeMdcsFragment.JsBridge page = (LikeMdcsFragment.JsBridge)
                shadowOf((android.webkit.WebView) webView.getView()).getJavascriptInterface("hello");
        // Calls the bridge as the page would; only the first argument, the shop gid, is checked in
        // the started intent.
        page.javaMethod("shop-2", "13", "", "", "");
        assertEquals("shop-2", shadowOf(activity).getNextStartedActivity().getStringExtra(BrandActivity.BRAND_GID_KEY));
    }
}
