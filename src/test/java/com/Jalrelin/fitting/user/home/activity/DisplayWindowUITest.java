/*
 * Builds the shop-window hotspot screen from an intent carrying a brand id, a brand URL and a list
 * of two hotspots. It then checks that the list has one row per hotspot, taps the first row, and
 * checks the intent that tap starts. The hotspot's key decides which screen opens and which tab it
 * opens on.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.BrandActivity;
import com.Jalrelin.fitting.user.entities.home.ShopBean.ShoppingData.BrandsData.BrandsShow.ClickEventShow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DisplayWindowUITest {

    @Test
    public void hotspotChoicesListAndOpenTheBrandTab() {
        // As the shop-window picture hands its hotspots over.
        ArrayList<ClickEventShow> hotspots = new ArrayList<>();
        // The first hotspot has key "1", so tapping it is expected to open the brand screen. The
        // second, with key "7", is only counted in the list.
        ClickEventShow brand = new ClickEventShow();
        brand.setKey("1");
        brand.setValues("品牌上新");
        hotspots.add(brand);
        ClickEventShow product = new ClickEventShow();
        product.setKey("7");
        product.setValues("G-1");
        hotspots.add(product);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DisplayWindowUI.class)
                .putExtra("brandId", 12).putExtra("brandUrl", "http://127.0.0.1/brand").putExtra("clickShow", hotspots);
        DisplayWindowUI activity = Robolectric.buildActivity(DisplayWindowUI.class, intent).setup().get();

        ListView list = activity.findViewById(R.id.display_win_lv);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("品牌上新", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.tv_name)).getText().toString());

        // performItemClick hands the row straight to the list's item-click listener with no touch
        // involved. The started intent is then recorded by the shadow activity.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), started.getComponent().getClassName());
        // Key n opens the brand screen's tab n × 10 + 10.
        assertEquals(20, started.getIntExtra("pos", 0));
        // The id goes in as the int 12 but is read back as the string "12", so the screen converts
        // it to text before passing it on.
        assertEquals("12", started.getStringExtra("brandId"));
    }
}
