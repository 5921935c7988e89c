/*
 * Opens the brand picture screen with two brands and two hotspots, as the street screen would. It
 * checks that a click on the wide picture starts the shop window popup carrying both hotspots and
 * the brand id. No backend is started here, because every input arrives in the intent.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.home.ShopBean.ShoppingData.BrandPicUrl;
import com.Jalrelin.fitting.user.entities.home.ShopBean.ShoppingData.BrandsData;
import com.Jalrelin.fitting.user.entities.home.ShopBean.ShoppingData.BrandsData.BrandsShow.ClickEventShow;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ShopingDetailActivityTest {

    /**
     * Builds two brands with ids 1 and 2, names 品牌1 and 品牌2, and one shared picture URL; the
     * method has package access.
     */
    static ArrayList<BrandPicUrl> brands() {
        ArrayList<BrandPicUrl> brands = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            BrandPicUrl brand = new BrandPicUrl();
            brand.setBrandId(i);
            brand.setBrandName("品牌" + i);
            brand.setBrandsShoppingUrl("http://127.0.0.1:18080/files/sample.png");
            brands.add(brand);
        }
        return brands;
    }

    @Test
    public void hotspotsOfTheBrandOpenTheWindowPopup() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        ArrayList<ClickEventShow> hotspots = new ArrayList<>();
        // Keys 1 and 7 give hotspots with values v1 and v7; both share the same relative position,
        // given as strings.
        for (String key : new String[] {"1", "7"}) {
            ClickEventShow hotspot = new ClickEventShow();
            hotspot.setKey(key);
            hotspot.setValues("v" + key);
            hotspot.setShoppingX("0.1");
            hotspot.setShoppingY("0.2");
            hotspots.add(hotspot);
        }
        // As the street opens a brand's wide picture.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopingDetailActivity.class)
                .putExtra("list_1", brands()).putExtra("lists", new ArrayList<BrandsData>())
                .putExtra("clickShow", hotspots).putExtra("click_index", 0).putExtra("brandId", 1);
        // Every list travels as a Serializable extra, which ArrayList is, so all of them survive
        // the trip through the intent.
        ShopingDetailActivity activity = Robolectric.buildActivity(ShopingDetailActivity.class, intent).setup().get();

        activity.findViewById(R.id.display_w_iv).performClick();
        Intent popup = shadowOf(activity).getNextStartedActivity();
        assertEquals(DisplayWindowUI.class.getName(), popup.getComponent().getClassName());
        // Both hotspots are passed on, so the popup gets the same two entries, and brandId 1 from
        // the intent reaches it unchanged.
        assertEquals(2, ((List<?>) popup.getSerializableExtra("clickShow")).size());
        assertEquals(1, popup.getIntExtra("brandId", 0));
    }
}
