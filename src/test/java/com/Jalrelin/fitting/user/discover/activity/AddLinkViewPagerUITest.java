/*
 * Checks the link picker, which opens with an edit title and an empty bean and shows shop and
 * product pages in a ViewPager. Each test waits for the backend's list to appear, selects the
 * first entry, then taps the confirm control. The test is registered on EventBus only around that
 * click and expects the screen to post the bean with link type, name and content filled in.
 * Registering only there keeps bus events from other steps out of picked.
 */
package com.Jalrelin.fitting.user.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.BaseDiscoverImageBean;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AddLinkViewPagerUITest {

    /**
     * The bean the screen posted on confirm; null until then.
     */
    private BaseDiscoverImageBean picked;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Subscribe
    public void onPicked(BaseDiscoverImageBean bean) {
        picked = bean;
    }

    @Test
    public void aTappedShopBecomesThePicturesLinkAndIsHandedBack() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddLinkViewPagerUI.class)
                .putExtra("editTitle", "选择").putExtra("bean", new BaseDiscoverImageBean());
        AddLinkViewPagerUI activity = Robolectric.buildActivity(AddLinkViewPagerUI.class, intent).setup().visible().get();
        // The title joins the passed editTitle with the shop page's suffix, e.g. "选择" becomes
        // "选择店铺链接".
        assertEquals("选择店铺链接", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        RecyclerView shops = activity.findViewById(R.id.list);
        // A RecyclerView creates rows only when measured and laid out. Each poll redoes both until
        // rows exist: measure(0, 0) asks for an unspecified size, and the layout gives 1000×2000.
        Await.until(() -> {
            shops.measure(0, 0);
            shops.layout(0, 0, 1000, 2000);
            return shops.getChildCount() > 0;
        });
        View row = shops.getChildAt(0);
        assertEquals("ShopName 1", ((TextView) row.findViewById(R.id.shop_tv)).getText().toString());
        // The selection mark stays hidden until the row is clicked.
        assertEquals(View.GONE, row.findViewById(R.id.select_iv).getVisibility());
        row.findViewById(R.id.select_sl_rl).performClick();
        EventBus.getDefault().register(this);
        try {
            activity.findViewById(R.id.circle_tab_frame_rl).performClick();
        } finally {
            // Unregistered in finally, so a failing click does not leave this instance on the
            // shared default bus.
            EventBus.getDefault().unregister(this);
        }
        assertTrue(activity.isFinishing());
        assertEquals("店铺", picked.getLinkType());
        assertEquals("ShopName 1", picked.getLinkName());
        // The link content is the shop's id from the backend data.
        assertEquals("00000000-0000-0000-0000-000000000001", picked.getLinkContent());
    }

    @Test
    public void aTrialBagProductBecomesTheLinkOnTheProductPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddLinkViewPagerUI.class)
                .putExtra("editTitle", "修改").putExtra("bean", new BaseDiscoverImageBean());
        AddLinkViewPagerUI activity = Robolectric.buildActivity(AddLinkViewPagerUI.class, intent).setup().visible().get();
        ((android.support.v4.view.ViewPager) activity.findViewById(R.id.personal_vp)).setCurrentItem(1, false);
        assertEquals("修改商品链接", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        android.widget.ListView bag = activity.findViewById(R.id.lv_product);
        Await.until(() -> {
            // A ListView builds row views only during layout, so each poll measures it at exactly
            // 1000×2000 and lays it out again.
            bag.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            bag.layout(0, 0, 1000, 2000);
            return bag.getChildCount() > 0;
        });
        TextView name = bag.getChildAt(0).findViewById(R.id.link_product_name_tv);
        assertEquals("ProdName 1", name.getText().toString());
        ((View) name.getParent().getParent()).performClick();
        EventBus.getDefault().register(this);
        try {
            activity.findViewById(R.id.circle_tab_frame_rl).performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals("商品", picked.getLinkType());
        assertEquals("ProdName 1", picked.getLinkName());
        assertEquals("00000000-0000-0000-0000-000000000001", picked.getLinkContent());
    }
}
