/*
 * Opens SecAeraActivity on a fixed 360 by 640 dp xhdpi screen. It waits for the backend's sessions
 * to fill the tab layout, then checks the single tab's time text and that its state text is not
 * empty. It next waits for the goods list, checks the first product's name, and taps the first
 * row's tv_immediately_grab, expecting SelectProductUI to start.
 */
package com.Jalrelin.fitting.user.seckill.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SecAeraActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void eachSessionGetsATabWithItsTimeAndState() throws Exception {
        // The static field is cleared before the screen opens, so nothing left by an earlier case
        // in this JVM is read.
        com.quarero.baselibrary.dialog.WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        SecAeraActivity activity = Robolectric.setupActivity(SecAeraActivity.class);
        TabLayout tabs = activity.findViewById(R.id.tl_active_time);
        Await.until(() -> tabs.getTabCount() > 0);
        assertEquals(1, tabs.getTabCount());
        TextView time = tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_time);
        TextView state = tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_time_type);
        // The time text is compared exactly, while the state text is checked only for being
        // non-empty.
        assertEquals("1日 10:00-12:00", time.getText().toString());
        assertTrue(state.getText().toString().length() > 0);

        final android.support.v7.widget.RecyclerView goods = activity.findViewById(R.id.rv_sec_goods);
        Await.until(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() > 0);
        // The raw BaseQuickAdapter cast gives access to getData, and its first element is cast to
        // SeckillBean to read the product name.
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> list = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) goods.getAdapter();
        assertEquals("ProdName 1", ((com.Jalrelin.fitting.user.entities.seckill.SeckillBean) list.getData().get(0)).getProdName());
        // the countdown shows above the goods, and a row's 马上抢 opens the product
        Touch.onScreen(activity.findViewById(R.id.tv_second_unit));
        Touch.tap(goods.getChildAt(0).findViewById(R.id.tv_immediately_grab));
        assertEquals(com.Jalrelin.fitting.user.brand.activity.SelectProductUI.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
