/*
 * Builds an ArticleFootprintAdapter under Robolectric with one day of two articles parsed from
 * JSON, then taps the rows that getView returns. In normal mode a tap is checked through the "Gid"
 * extra of the next started activity. After setEditMode(true), the same taps are checked on the
 * bean objects the test passed to setData: the adapter flips selection flags on those objects. The
 * rows have to be fetched again after the mode change, because the earlier views keep their old
 * click behaviour.
 */
package com.Jalrelin.fitting.user.newarticleport.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.Jalrelin.fitting.user.brand.fragment.ArticleTabsTest;
import com.Jalrelin.fitting.user.entities.newarticleport.PageMyFootPrintArticleBean;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Read articles by day: tapping opens one, or in edit mode marks it (and its day once all are marked). */
@RunWith(RobolectricTestRunner.class)
public class ArticleFootprintAdapterTest {

    @Test
    public void tapOpensOrMarksAnArticle() {
        FragmentActivity activity = Robolectric.buildActivity(ArticleTabsTest.Host.class).setup().get();
        PageMyFootPrintArticleBean.ObjectDataBean.ReturnObjectBean day = new Gson().fromJson(
                "{\"FootDate\":\"2026-01-01\",\"FootPrint\":[{\"ArticleGid\":\"a-1\",\"Title\":\"One\"},{\"ArticleGid\":\"a-2\",\"Title\":\"Two\"}]}",
                PageMyFootPrintArticleBean.ObjectDataBean.ReturnObjectBean.class);
        ArticleFootprintAdapter adapter = new ArticleFootprintAdapter(activity);
        adapter.setData(Collections.singletonList(day));
        LinearLayout parent = new LinearLayout(activity);

        // A null convertView makes getView build a fresh row group, and its children follow the
        // article order, so child 0 is article "a-1".
        ViewGroup rows = (ViewGroup) adapter.getView(0, null, parent);
        rows.getChildAt(0).performClick();
        assertEquals("a-1", shadowOf(activity).getNextStartedActivity().getStringExtra("Gid"));

        adapter.setEditMode(true);
        // Rows are fetched again after the mode change so that the taps below act on views built
        // in edit mode.
        rows = (ViewGroup) adapter.getView(0, null, parent);
        rows.getChildAt(0).performClick();
        assertTrue(day.getFootPrint().get(0).isSelect());
        // With one of two articles marked, the day itself stays unmarked; marking the second
        // article at the next step marks the day.
        assertFalse(day.isSelect());
        rows.getChildAt(1).performClick();
        assertTrue(day.isSelect());

        // With setTouchOutsideHeader(false), a second tap on the already marked second article
        // leaves it marked rather than clearing it.
        adapter.setTouchOutsideHeader(false);
        rows.getChildAt(1).performClick();
        assertTrue(day.getFootPrint().get(1).isSelect());
    }
}
