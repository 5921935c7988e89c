/*
 * Runs the two result screens that the combined search's "more" links open through the same steps.
 * Each screen is opened with the keyword "coat", and the main looper runs until the backend's
 * answer fills its list. The test then lays the list out by hand so that a row exists, checks the
 * first row's title, and clicks it. The click should start H5UI with the result's Gid and a ref
 * extra. The two cases differ only in the screen class they pass to the shared helper.
 */
package com.Jalrelin.fitting.user.search.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The article and fashion-post result screens that the combined search's "more" links open. */
@RunWith(RobolectricTestRunner.class)
public class SortResultsTest {

    /**
     * Started once for the whole class, before any screen is built, so every request made by the
     * screens below gets an answer.
     */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * Runs before each case against the application Robolectric hands that case, so prefs never
     * carry over from an earlier sandbox.
     */
    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the screen with its intent extra already set, so the keyword is in place when setup()
     * runs the lifecycle through onResume.
     */
    private static void opensTheFirstResult(Class<? extends Activity> screen) throws Exception {
        Activity activity = Robolectric.buildActivity(screen,
                new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("keyWord", "coat")).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        Await.until(() -> list.getAdapter().getItemCount() > 0);
        // The wait only proves the list is non-empty, so the exact count of one is checked
        // separately.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.bgn_img).getVisibility());
        // The RecyclerView creates no child views until it is measured and laid out. Without these
        // two calls, findViewByPosition(0) returns null. A spec of 0 is MeasureSpec.UNSPECIFIED,
        // and the layout box is 1080 by 1920.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        View row = list.getLayoutManager().findViewByPosition(0);
        assertEquals("Title 1", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // Robolectric records the click's intent rather than starting the screen, and
        // getNextStartedActivity then takes that record.
        row.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5UI.class.getName(), next.getComponent().getClassName());
        assertEquals("00000000-0000-0000-0000-000000000001", next.getStringExtra("Gid"));
        assertEquals("搜索", next.getStringExtra("ref"));
    }

    @Test
    public void articleResultsOpenTheArticle() throws Exception {
        opensTheFirstResult(ArictSortActvity.class);
    }

    @Test
    public void fashionPostResultsOpenThePost() throws Exception {
        opensTheFirstResult(SortFashinArcitActivity.class);
    }
}
