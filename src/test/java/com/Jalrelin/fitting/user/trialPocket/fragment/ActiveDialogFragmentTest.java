/*
 * Opens the promotion and coupon dialog inside a PlaceOrderActivity with one shop that has one
 * market and two coupons. It checks that the coupon pager has two pages and the market list one
 * row, then that tapping the usable coupon and confirming submits that coupon for the shop. The
 * dialog reports its choice only through OnSureClickListener, which the test records as pairs of
 * shop gid and coupon gid JSON.
 */
package com.Jalrelin.fitting.user.trialPocket.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.trialPocket.MarketParamsBean;
import com.Jalrelin.fitting.user.trialPocket.activity.PlaceOrderActivity;
import com.Jalrelin.fitting.user.entities.trialPocket.OrderShopBean;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ActiveDialogFragmentTest {
    /**
     * c-1 is marked available and c-2 unavailable; the test later taps the first row of the first
     * child fragment's list and expects c-1 back.
     */
    private static final String SHOP = "{\"ShopGid\":\"shop-1\",\"ShopName\":\"Shop\","
            + "\"MarketList\":[{\"Gid\":\"m-1\",\"MarketName\":\"满减\",\"IsChecked\":\"否\",\"IsAvailable\":\"是\",\"RuleList\":[]}],"
            + "\"CouponList\":[{\"Gid\":\"c-1\",\"ShopGid\":\"shop-1\",\"CouponName\":\"券一\",\"IsAvailable\":\"是\",\"IsChecked\":\"否\",\"DiscountType\":\"满减\",\"MinLimit\":100,\"DiscountValue\":10,\"BeginDate\":\"2026-01-01 00:00:00\",\"EndDate\":\"2026-12-31 00:00:00\"},"
            + "{\"Gid\":\"c-2\",\"ShopGid\":\"shop-1\",\"CouponName\":\"券二\",\"IsAvailable\":\"否\",\"IsChecked\":\"否\",\"DiscountType\":\"满减\",\"MinLimit\":100,\"DiscountValue\":5,\"BeginDate\":\"2026-01-01 00:00:00\",\"EndDate\":\"2026-12-31 00:00:00\"}]}";

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void couponsSplitByUseAndTheCheckedOnesAreSubmittedForTheShop() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // hosted, as on the order page, by one of the app's own screens
        ActivityController<PlaceOrderActivity> controller = Robolectric.buildActivity(PlaceOrderActivity.class);
        // The theme is set before setup runs onCreate, so the AppCompat dialog and its views
        // inflate under an AppCompat theme.
        controller.get().setTheme(R.style.Theme_AppCompat_Light);
        FragmentActivity activity = controller.setup().get();

        // Empty lists rather than nulls are passed for markets, coupons and gifts.
        MarketParamsBean params = new MarketParamsBean();
        params.setMarketList(new ArrayList<>());
        params.setCouponList(new ArrayList<>());
        params.setGiftList(new ArrayList<>());
        // The shop JSON is parsed straight into OrderShopBean, so its keys must match the bean's
        // serialized field names.
        ActiveDialogFragment dialog = ActiveDialogFragment.newInstance(new Gson().fromJson(SHOP, OrderShopBean.class), params, 100);
        final List<Object[]> submitted = new ArrayList<>();
        dialog.setOnSureClickListener(new ActiveDialogFragment.OnSureClickListener() {
            @Override
            public void onSubmit(String shopGid, String marketGid, String couponGids, List<Map<String, String>> gifts) {
                // Only the shop gid and the coupon JSON are kept; the market gid and gifts are not
                // checked here.
                submitted.add(new Object[]{shopGid, couponGids});
            }
        });
        dialog.show(activity.getSupportFragmentManager(), "");
        // show commits its transaction later, so the main looper is idled before getView is used;
        // until then it is null.
        shadowOf(Looper.getMainLooper()).idle();

        ViewPager pages = dialog.getView().findViewById(R.id.vp_coupon);
        assertEquals(2, pages.getAdapter().getCount());
        // The market list shows the shop's single market.
        assertEquals(1, ((RecyclerView) dialog.getView().findViewById(R.id.rv_market_rule)).getAdapter().getItemCount());

        // a tap on the usable coupon in the coupon list (CouponFragment) checks it
        RecyclerView usable = dialog.getChildFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_coupon);
        // Measure and layout give the RecyclerView a child view to tap.
        usable.measure(0, 0);
        usable.layout(0, 0, 1000, 1000);
        usable.getChildAt(0).performClick();
        // Idles again so any work queued by the tap runs before confirm is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.getView().findViewById(R.id.tv_confirm).performClick();
        assertEquals("shop-1", submitted.get(0)[0]);
        // Coupon gids arrive as a JSON array string, here holding only c-1.
        assertEquals("[\"c-1\"]", submitted.get(0)[1]);
    }
}
