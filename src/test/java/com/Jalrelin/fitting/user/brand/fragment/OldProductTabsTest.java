/*
 * Fetches product 1 through ApiService and passes it straight to two fragments without letting
 * them load it themselves. ProductDetailsFragment sits inside a SelectProductUI opened for gid
 * "1", and its style and status texts are checked. RmCollocationFragment is hosted through
 * ShopTabsTest.host, and its pager must hold one page per suit of the product.
 */
package com.Jalrelin.fitting.user.brand.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.SelectProductUI;
import com.Jalrelin.fitting.user.entities.brand.ProductInfoBean;
import com.Jalrelin.fitting.user.http.ApiService;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The old product screen's tabs (no screen hosts them now): details of a product, its suits. */
@RunWith(RobolectricTestRunner.class)
public class OldProductTabsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once per class so the direct ApiService call below has a server to answer.
        Backend.start();
    }

    @Test
    public void detailsShowTheProductAndCollocationsPageItsSuits() throws Exception {
        // The class has no @Before method, so prefs are bound here before the first request is
        // built.
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // execute() runs the request synchronously on the test thread; a missing body would fail
        // here with an exception rather than an assertion.
        ProductInfoBean.ResultBean product = new ApiService().getProductInfo(1).execute().body().getResult();

        // the product page it was written for hosts it (its swipe listener goes to that screen)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectProductUI.class).putExtra(SelectProductUI.GID_KEY, "1");
        // Set up fully so the activity can serve as the details fragment's context and host.
        SelectProductUI host = Robolectric.buildActivity(SelectProductUI.class, intent).setup().get();
        ProductDetailsFragment details = new ProductDetailsFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, details).commitNow();
        // Passes the already fetched product straight to the fragment instead of waiting for the
        // host screen's own loading.
        details.showProduct(product, host);
        TextView style = details.getView().findViewById(R.id.style_tv);
        // The style text puts the product name on the first line and its idCode, after a label, on
        // the second.
        assertEquals("name 1\n款号:idCode 1", style.getText().toString());
        assertEquals("加入试衣袋", ((TextView) details.getView().findViewById(R.id.status_tv)).getText().toString());

        RmCollocationFragment collocations = new RmCollocationFragment();
        ShopTabsTest.host(collocations);
        collocations.showSuits(product.getProductSuitList());
        // Idles the main looper so work posted by showSuits runs before the pager is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = collocations.getView().findViewById(R.id.pager);
        // Checked first so an empty suit list cannot make the size comparison below pass trivially
        // with 0 == 0.
        assertTrue(pager.getAdapter().getCount() > 0);
        assertEquals(product.getProductSuitList().size(), pager.getAdapter().getCount());
    }
}
