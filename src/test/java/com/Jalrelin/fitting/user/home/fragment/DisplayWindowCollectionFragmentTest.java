package com.Jalrelin.fitting.user.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.Jalrelin.fitting.user.R;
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

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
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

        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        Intent window = shadowOf(host).getNextStartedActivity();
        assertEquals(DisplayWindowSingPUI.class.getName(), window.getComponent().getClassName());
        assertEquals("00000000-0000-0000-0000-000000000001", window.getStringExtra("id"));
    }
}
