/*
 * Exercises the footprint screen, the four-page collection screen and the VIP check-in row against
 * the stub backend started once for the class. Each backend-driven check polls with Await until
 * adapters fill or views change. Some tests point the system property fitting.backend.data at a
 * temporary directory of answer files and clear it in a finally block, so only the requests made
 * inside the try see those answers and later steps and tests see the default data. Fragments are
 * found by scanning the support fragment manager, and adapter rows are built by hand where layout
 * would not create them.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.entities.integration.ActivityCheckBean;
import com.Jalrelin.fitting.user.userinfo.adapter.TestVipAdapter;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/**
 * A fixed phone-sized screen of 360 by 640 dp at xhdpi gives every test in the class the same
 * layout size.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FootprintAndCollectionTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once for the whole class. Every list these tests wait on is filled from its
        // answers.
        Backend.start();
    }

    @Before
    public void setUp() {
        // Runs before each test, so PrefsHelper.getInstance() is usable by the activities built in
        // it.
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void leavingFootprintsWhileEditingAsksFirst() throws Exception {
        // The footprint screen holds both an article list and a product list, and both are filled
        // from backend answers.
        FootprintUI footprints = Robolectric.setupActivity(FootprintUI.class);
        android.widget.ListView articles = footprints.findViewById(R.id.af_Listview);
        android.widget.ListView products = footprints.findViewById(R.id.commodity_fp__Listview);
        // the product page's answer restyles the edit button too, so both lists are in first
        Await.until(() -> articles.getAdapter() != null && articles.getAdapter().getCount() > 0
                && products.getAdapter() != null && products.getAdapter().getCount() > 0);
        TextView edit = footprints.findViewById(R.id.tv_trial_pocket_size);
        // Tapping the edit label enters edit mode, which switches the label to the cancel wording
        // asserted next.
        Touch.tap(edit);
        assertEquals("取消", edit.getText().toString());
        // editing shows the delete bar under the list
        Touch.onScreen(footprints.findViewById(R.id.add_button));
        // In edit mode the top-left back row does not close the screen. It opens a dialog instead,
        // so the activity is not finishing and the latest dialog is showing.
        Touch.tap(footprints.findViewById(R.id.ll_top_left));
        assertFalse(footprints.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void productFootprintsAreListed() throws Exception {
        // Switching pages with smoothScroll false changes the current item at once, with no
        // animation to wait for.
        FootprintUI footprints = Robolectric.setupActivity(FootprintUI.class);
        ((ViewPager) footprints.findViewById(R.id.fp_viewpager)).setCurrentItem(1, false);
        android.widget.ListView list = footprints.findViewById(R.id.commodity_fp__Listview);
        // Once the product list has rows, the content view is expected to be visible.
        com.Jalrelin.fitting.user.service.Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(View.VISIBLE, footprints.findViewById(R.id.content).getVisibility());
    }

    @Test
    public void collectionOpensOnTheAskedTabAndEachTabTurnsThePage() {
        // The extra key is spelled "poistion" and carries the string "1", not an int. The pager is
        // then expected to open on item 1.
        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class).putExtra("poistion", "1")).setup().visible().get();
        ViewPager pager = collection.findViewById(R.id.vp1);
        // Four pages, one for each tab title in words.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        TabLayout tabs = collection.findViewById(R.id.have_in_hand);
        String[] words = {"商品", "文章", "套装", "橱窗"};
        // Walks the tabs from the last to the first. For each, it checks the title at that index
        // and that tapping the tab's view makes that index the current page.
        for (int i = 3; i >= 0; i--) {
            assertEquals(words[i], tabs.getTabAt(i).getText().toString());
            Touch.tap(tabs.getTabAt(i).view);
            assertEquals(i, pager.getCurrentItem());
        }
    }

    @Test
    public void retryAfterAFailedSuitPageShowsTheFirstPageOnce() throws Exception {
        // Opens on page 2, so the suit fragment is created and starts loading.
        MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class).putExtra("poistion", "2")).setup().visible().get();
        com.Jalrelin.fitting.user.myfouce.fragment.CollectSuitFragment suits = null;
        // Keeps the last CollectSuitFragment found. If none is attached, suits stays null and the
        // next line throws.
        for (android.support.v4.app.Fragment page : collection.getSupportFragmentManager().getFragments()) {
            suits = page instanceof com.Jalrelin.fitting.user.myfouce.fragment.CollectSuitFragment ? (com.Jalrelin.fitting.user.myfouce.fragment.CollectSuitFragment) page : suits;
        }
        android.widget.ListView list = suits.getView().findViewById(R.id.mListView);
        View error = suits.getView().findViewById(R.id.net_error);
        // The default stub data gives the suit list exactly one row.
        Await.until(() -> list.getAdapter().getCount() == 1);
        // Builds a data directory holding a copy of the token answer and a getMyCollection answer
        // of just "x", which cannot be parsed as JSON. The token answer is copied so that request
        // still gets a normal answer while only the collection answer is broken.
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("suits");
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/backend/getAuthorizeToken.json"), data.resolve("getAuthorizeToken.json"));
        java.nio.file.Files.write(data.resolve("getMyCollection.json"), "x".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            // Reloads while the property is set, so this load gets the broken answer and the error
            // view must appear.
            suits.onLoad();
            Await.until(() -> error.getVisibility() == View.VISIBLE);
        } finally {
            // Cleared even if the wait times out, so the retry below and later tests read the
            // default data again.
            System.clearProperty("fitting.backend.data");
        }
        // The refresh button retries against the default data. Once the error view hides, the list
        // must still hold exactly one row: the first page shown once after the failure and the
        // retry, not twice.
        suits.getView().findViewById(R.id.tv_refresh).performClick();
        Await.until(() -> error.getVisibility() == View.GONE);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void noCollectedArticlesShowsTheNoticeUntilARefreshBringsSome() throws Exception {
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("articles");
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/backend/getAuthorizeToken.json"), data.resolve("getAuthorizeToken.json"));
        // A well-formed answer with an empty ReturnObject and no exception, so the article
        // fragment has nothing to list.
        java.nio.file.Files.write(data.resolve("PageMyCollectArticle.json"),
                "{\"ObjectData\":{\"ReturnObject\":[]},\"HasException\":false}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        // Declared outside the try so the fragment can still be used after the property is
        // cleared.
        ArticleFragment articles = null;
        try {
            MyCollectionActivity collection = Robolectric.buildActivity(MyCollectionActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), MyCollectionActivity.class).putExtra("poistion", "1")).setup().visible().get();
            for (android.support.v4.app.Fragment page : collection.getSupportFragmentManager().getFragments()) {
                articles = page instanceof ArticleFragment ? (ArticleFragment) page : articles;
            }
            View notice = articles.getView().findViewById(R.id.tv_no_collection);
            // The no-collection notice appears once the empty answer has been handled.
            Await.until(() -> notice.getVisibility() == View.VISIBLE);
        } finally {
            System.clearProperty("fitting.backend.data");
        }
        android.widget.ListView list = articles.getView().findViewById(R.id.lv_collection);
        // The property is already cleared, so onRefresh fetches the default data, which holds one
        // article. The list then shows and the notice hides again.
        assertEquals(View.GONE, list.getVisibility());
        articles.onRefresh();
        Await.until(() -> list.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, articles.getView().findViewById(R.id.tv_no_collection).getVisibility());
    }

    @Test
    public void vipCheckInRowMarksCheckedDaysAndItsEnds() {
        TestVipActivity vip = Robolectric.setupActivity(TestVipActivity.class);
        RecyclerView row = vip.findViewById(R.id.rv_test);
        java.util.List<ActivityCheckBean.RecentChecksBean> days = new java.util.ArrayList<>();
        // The loop index doubles as the checked flag: day 0 is unchecked (0) and day 1 is checked
        // (1). Each day gets its own name and gift text.
        for (int checked = 0; checked < 2; checked++) {
            ActivityCheckBean.RecentChecksBean day = new ActivityCheckBean.RecentChecksBean();
            day.setRecentName("day " + checked);
            day.setIsChecked(checked);
            day.setGiftDescription("gift " + checked);
            days.add(day);
        }
        TestVipAdapter adapter = (TestVipAdapter) row.getAdapter();
        adapter.setItems(days);
        // Rows are created and bound by hand through bound(), so the checks do not depend on which
        // rows the RecyclerView has laid out.
        View first = bound(adapter, row, 0);
        View second = bound(adapter, row, 1);
        // For two days, the first row shows only the left cover and hides the dialog box. The
        // second row shows the right cover and its own gift text, "gift 1".
        assertEquals(View.VISIBLE, first.findViewById(R.id.cover_tv_left).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.cover_tv_rig).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.dialog_box_child_ll).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.cover_tv_rig).getVisibility());
        assertEquals("gift 1", ((TextView) second.findViewById(R.id.description_tv)).getText().toString());
    }

    /**
     * Creates a holder with view type 0, binds the given position into it and returns the item
     * view. Raw types let it take any adapter without knowing its holder class.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static View bound(RecyclerView.Adapter adapter, RecyclerView row, int position) {
        RecyclerView.ViewHolder holder = adapter.createViewHolder(row, 0);
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
