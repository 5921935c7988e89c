/*
 * Checks the product search screen. A typed keyword fills the list with one product and shows the
 * clear icon. A click on that icon empties the list at once and hides the icon again.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.Jalrelin.fitting.user.R;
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
public class SearchTwoActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once for the class, before the activity is built and issues its first request.
        Backend.start();
    }

    @Test
    public void typedKeywordListsProductsAndClearingEmptiesTheList() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        SearchTwoActivity activity = Robolectric.buildActivity(SearchTwoActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.list);
        // the page's own first load (its caller's keyword) lands before the user types
        Await.until(() -> list.getAdapter().getItemCount() > 0);

        ((EditText) activity.findViewById(R.id.et_search)).setText("大衣");
        Await.until(() -> list.getAdapter().getItemCount() > 0);
        // One product matches, and the clear icon appears once the field holds text.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_delete).getVisibility());

        activity.findViewById(R.id.iv_delete).performClick();
        // No wait is needed here: the list is emptied and the icon hidden inside the click itself,
        // not by a later answer.
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_delete).getVisibility());
    }
}
