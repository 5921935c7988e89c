/*
 * Checks that two tabs of the wardrobe pager adapter fill their lists from the backend. The
 * backend is started once for the class. Before each test the last toast is cleared and the
 * preferences helper is initialized. The test then hosts tabs 0 and 2 in a bare activity, one
 * after the other, and waits until each tab's RecyclerView has an adapter with at least one row.
 */
package com.Jalrelin.fitting.user.myWrdrobe.activity;

import com.Jalrelin.fitting.user.orderitem.TestActivity;
import android.support.v7.widget.RecyclerView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.myWrdrobe.adapter.MyWrdrobeFragmentAdapter;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class WardrobeListTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        // Clears the toast kept from an earlier test, so a later check of WinToast.result sees
        // only toasts raised in this test.
        WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void wardrobeTabsListOrdersAndRefunds() throws Exception {
        TestActivity host = Robolectric.buildActivity(TestActivity.class).setup().get();
        MyWrdrobeFragmentAdapter tabs = new MyWrdrobeFragmentAdapter(host.getSupportFragmentManager());
        for (final int tab : new int[]{0, 2}) {
            // commitNow runs the transaction at once, so the fragment has a view by the time the
            // next line looks up its list.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tabs.getItem(tab), "tab" + tab).commitNow();
            final RecyclerView list = (RecyclerView) tabs.getItem(tab).getView().findViewById(R.id.list);
            // Rows come from an asynchronous backend reply, so the test waits instead of asserting
            // right away.
            Await.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 1);
        }
    }
}
