/*
 * Tests the product search result screen, opened with the same extras the classify search sends.
 * Before each test the search history store is emptied and the screen is built with keyword coat.
 * The helpers read the fragment shown in the main container and the number of rows in its recycler
 * list, which the tab checks wait on. The second test covers an empty search falling back to the
 * hint word and the filter button sliding the drawer open.
 */
package com.Jalrelin.fitting.user.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.database.business.SearchHistoryService;
import com.Jalrelin.fitting.user.search.fragment.AricleFragment;
import com.Jalrelin.fitting.user.search.fragment.FashionsFragment;
import com.Jalrelin.fitting.user.search.fragment.ProListFragment;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ActivitySearchProListTest {

    private ActivitySearchProList activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void open() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // The history store is shared by the app's search screens, so it is emptied first and the
        // history check below starts from nothing.
        new SearchHistoryService(RuntimeEnvironment.getApplication()).deleteAll();
        // as the classify search starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivitySearchProList.class)
                .putExtra("keyWord", "coat").putExtra("type", "1").putExtra("wordType", 0);
        activity = Robolectric.buildActivity(ActivitySearchProList.class, intent).setup().get();
    }

    private Fragment shown() {
        // The tabs swap fragments in this container, so the fragment found here is the page now
        // showing.
        return activity.getSupportFragmentManager().findFragmentById(R.id.ll_main);
    }

    private int rows() {
        RecyclerView list = shown().getView().findViewById(R.id.mRecyclerView);
        // Counts zero while the adapter is unset, so waits can start before the data arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    @Test
    public void tabsShowProductsArticlesAndFashionPosts() throws Exception {
        assertTrue(shown() instanceof ProListFragment);
        Await.until(() -> rows() > 0);
        activity.findViewById(R.id.lab_1).performClick();
        // Fragment transactions are committed on the main looper, so it is run idle before reading
        // which fragment is shown.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof AricleFragment);
        Await.until(() -> rows() > 0);
        activity.findViewById(R.id.lab_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof FashionsFragment);
        Await.until(() -> rows() > 0);
    }

    @Test
    public void emptySearchTakesTheDiscoveryWordAndFilterOpensTheDrawer() throws Exception {
        EditText edit = activity.findViewById(R.id.et_search);
        // The hint becomes the discovery word once it has loaded; searching before that would not
        // exercise the fallback.
        Await.until(() -> "name 1".equals(String.valueOf(edit.getHint())));
        edit.setText("");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty search copies the hint word into the field and saves it to the history.
        assertEquals("name 1", edit.getText().toString());
        assertEquals("name 1", new SearchHistoryService(activity).findByContent("name 1").getContent());

        shown().getView().findViewById(R.id.item_4).performClick();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // 50 steps of 20 ms move the looper clock on by one second, giving the drawer's slide time
        // to finish.
        for (int i = 0; i < 50; i++) {
            // no drawing here: run the slide the way a frame would
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        assertTrue(drawer.isDrawerOpen(Gravity.END));
    }
}
