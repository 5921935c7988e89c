/*
 * Shows the collected shop windows tab in the plain host and waits for its one tile. It then
 * checks two paths. An item click opens the single window screen with the window's id. A tap on
 * the tile's collect button turns its label to collected once the request returns.
 */
package com.Jalrelin.fitting.user.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.home.activity.DisplayWindowSingPUI;
import com.Jalrelin.fitting.user.home.activity.SelectBrandActivityTest;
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
 * At 360x640 dp and xhdpi the screen is 720x1280 pixels, which gives the grid room to lay out its
 * first tile for the tap.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DisplayWindowCollectionFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void collectedWindowsListAndOpenTheWindow() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // One tab of "My collections".
        CannotUseFragment2Test.Host host = Robolectric.buildActivity(CannotUseFragment2Test.Host.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new DisplayWindowCollectionFragment()).commitNow();
        final GridView grid = host.findViewById(R.id.gv_pocket);
        Await.until(() -> grid.getAdapter().getCount() > 0);
        assertEquals(1, grid.getAdapter().getCount());

        // performItemClick passes position 0, with a row built by the adapter, to the grid's item
        // click listener, without needing any layout.
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent window = shadowOf(host).getNextStartedActivity();
        assertEquals(DisplayWindowSingPUI.class.getName(), window.getComponent().getClassName());
        // The window's id travels as a string extra.
        assertEquals("00000000-0000-0000-0000-000000000001", window.getStringExtra("id"));

        // The tile's own 收藏 button, touched where it shows, collects the window.
        Touch.onScreen(grid);
        // The label is looked up before the tap and then polled, because it changes only when the
        // answer arrives; the tap goes to the button's container while the text is read from the
        // label inside it.
        TextView collect = grid.getChildAt(0).findViewById(R.id.collection_tv_f_bottom);
        Touch.tap(grid.getChildAt(0).findViewById(R.id.collection_tv_rl_bottom));
        Await.until(() -> "已收藏".contentEquals(collect.getText()));
    }
}
