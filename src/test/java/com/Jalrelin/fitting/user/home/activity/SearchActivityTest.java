/*
 * Drives the article search screen. Typing a keyword refills the result list, and a tap on a
 * result opens the article viewer tagged with where it came from. The clear icon empties the field
 * back to its hint, and the cancel text closes the screen. Each test first waits for the screen's
 * own initial load, so a late answer cannot land in the middle of its steps.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.brand.activity.H5UI;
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
 * The qualifiers fix a 360x640 dp screen at xhdpi, which is 720x1280 pixels, so the views laid out
 * here have a known size for the Touch taps.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void typedKeywordListsArticlesWhichOpenInTheArticleViewer() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().get();
        final RecyclerView list = activity.findViewById(R.id.list);
        // the page's own first load lands before the user types
        Await.until(() -> list.getAdapter().getItemCount() > 0);

        ((EditText) activity.findViewById(R.id.et_search)).setText("穿搭");
        Await.until(() -> list.getAdapter().getItemCount() > 0);
        // Exactly one article matches the typed keyword.
        assertEquals(1, list.getAdapter().getItemCount());

        Touch.onScreen(list);
        Touch.tap(list.findViewHolderForAdapterPosition(0).itemView);
        // getNextStartedActivity hands back the intent that the tap started and removes it from
        // the shadow's queue.
        Intent article = shadowOf(activity).getNextStartedActivity();
        assertEquals(H5UI.class.getName(), article.getComponent().getClassName());
        // The viewer is told through the ref extra that it was opened from search.
        assertEquals("搜索", article.getStringExtra("ref"));
    }

    @Test
    public void clearEmptiesTheFieldAndCancelThenLeaves() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // Here the keyword comes in the search extra, so the screen's first load is already for
        // that keyword.
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra("search", "穿搭")).setup().get();
        final RecyclerView list = activity.findViewById(R.id.list);
        // the keyword's answer lands before the clear, so none comes in after the case
        Await.until(() -> list.getAdapter().getItemCount() > 0);
        EditText field = activity.findViewById(R.id.et_search);
        Touch.onScreen(activity.findViewById(R.id.iv_back));
        Touch.tap(activity.findViewById(R.id.iv_delete));
        // Clearing leaves an empty field that shows its hint again.
        assertEquals("", field.getText().toString());
        assertEquals("搜索文章", field.getHint().toString());
        // The cancel text finishes the screen instead of clearing it; isFinishing is true once
        // finish() has been called.
        Touch.tap(activity.findViewById(R.id.tv_delete));
        assertTrue(activity.isFinishing());
    }
}
