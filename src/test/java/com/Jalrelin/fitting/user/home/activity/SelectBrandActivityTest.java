/*
 * Walks the brand picker. It waits for the brand grid to fill, taps the only brand's tile, and
 * waits until that brand's bean is marked as collected. It then checks the title and button texts,
 * and that the confirm button starts the main screen. The flag is read from the adapter's own
 * item, so the change shows without reloading the grid.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.entities.home.BrandBean;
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

/**
 * The size qualifiers give the grid real dimensions, so its first child exists and can be tapped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SelectBrandActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void tappedBrandIsFollowedAndDoneGoesHome() throws Exception {
        // PrefsHelper is set up before the activity is created, since setup() runs the screen's
        // creation straight away.
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        SelectBrandActivity activity = Robolectric.buildActivity(SelectBrandActivity.class).setup().get();
        final GridView grid = activity.findViewById(R.id.gv_brand);
        Await.until(() -> grid.getAdapter().getCount() > 0);
        assertEquals(1, grid.getAdapter().getCount());

        Touch.onScreen(grid);
        Touch.tap(grid.getChildAt(0).findViewById(R.id.fl_brands));
        final BrandBean.ResultBean brand = (BrandBean.ResultBean) grid.getAdapter().getItem(0);
        // The follow completes only after its request is answered, so the flag is polled instead
        // of being read right after the tap.
        Await.until(brand::isCollection);
        assertTrue(brand.isCollection());

        assertEquals("选择品牌", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("确定", ((Button) activity.findViewById(R.id.btn_sure)).getText().toString());
        Touch.tap(activity.findViewById(R.id.btn_sure));
        // Confirm leads to MainActivity; this is read from the intent the activity started.
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
