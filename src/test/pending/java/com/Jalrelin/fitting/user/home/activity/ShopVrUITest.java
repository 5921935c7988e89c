package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.home.ShopBean.ShoppingData.BrandPicUrl;
import com.Jalrelin.fitting.user.entities.home.ShopBean.ShoppingData.BrandsData;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ShopVrUITest {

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
    public void eachBrandGetsItsOwnPageAndAStripEntry() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopVrUI.class)
                .putExtra("list_1", brands()).putExtra("lists", new ArrayList<BrandsData>())
                .putExtra("click_index", 1).putExtra("brandid", 2);
        ShopVrUI activity = Robolectric.buildActivity(ShopVrUI.class, intent).setup().get();

        ViewPager pages = activity.findViewById(R.id.viewpager);
        assertEquals(2, pages.getAdapter().getCount());
        assertEquals(1, pages.getCurrentItem());
        assertEquals(true, brands().size() + 2 <= ((android.support.v7.widget.RecyclerView) activity.findViewById(R.id.RL_BOT2)).getAdapter().getItemCount());
    }
}
