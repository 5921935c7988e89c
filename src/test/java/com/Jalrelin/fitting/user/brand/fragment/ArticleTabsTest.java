/*
 * Robolectric tests for the shop's article-list fragments. Each test adds a fragment to a bare
 * Host activity and waits until its ListView adapter has at least one row. It then checks that the
 * first row's shown title matches its item, or that tapping the row starts H5UI and disables that
 * row's title. Backend.start() runs once per class, before any fragment loads its list.
 * ShopTabsTest reuses Host and the same add-then-wait pattern.
 */
package com.Jalrelin.fitting.user.brand.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.newarticleport.PagedArticleListBean;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.base.BaseActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** The shop's article tabs (newest, blockbuster / street snaps, discount) list the server's articles. */
@RunWith(RobolectricTestRunner.class)
public class ArticleTabsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Runs once for the whole class, so every fragment created below loads its articles from
        // the same started backend.
        Backend.start();
    }

    @Before
    public void prefs() {
        // Robolectric builds a new Application for each test, so the prefs helper is bound to it
        // again before every test.
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    /** Stands in for the brand shop screen that hosts the tabs. */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutId() {
            // Any inflatable layout does here, because fragments are added to
            // android.R.id.content, not to a view of this layout.
            return R.layout.brand_net_error;
        }

        /**
         * These hooks are left empty, so the host adds no views, data or listeners of its own that
         * could interfere with the fragment under test.
         */
        @Override
        protected void initViews() {
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initListener() {
        }

        @Override
        protected void processClick(View v) {
        }
    }

    /**
     * Sets up a Host through create, start and resume, and adds the fragment with commitNow so its
     * view exists when the call returns. It then polls until the list found by listId has an
     * adapter with one or more rows. The list id differs per fragment: R.id.list for the newest
     * tab, R.id.listView for the others.
     */
    static ListView show(Fragment fragment, int listId) throws InterruptedException {
        FragmentActivity activity = Robolectric.buildActivity(Host.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.getView().findViewById(listId);
        // The null check comes first because the adapter may not be attached yet when polling
        // starts.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return list;
    }

    /**
     * Reads row 0 twice, once as the adapter's item and once as a freshly built row view. It
     * asserts that the row's title text equals the item's title and returns that title. The cast
     * assumes the adapter holds ReturnObjectBean items.
     */
    static String firstTitle(ListView list) {
        PagedArticleListBean.ObjectDataBean.ReturnObjectBean article =
                (PagedArticleListBean.ObjectDataBean.ReturnObjectBean) list.getAdapter().getItem(0);
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_article_title);
        assertEquals(article.getTitle(), title.getText().toString());
        return article.getTitle();
    }

    @Test
    public void newestTabListsTheShopsArticles() throws Exception {
        ListView list = show(NewFragment.newInstance("shop-1"), R.id.list);
        // The backend answers this shop's newest-articles request with exactly one article.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Title 1", firstTitle(list));
    }

    @Test
    public void blockbusterAndDiscountTabsListArticles() throws Exception {
        assertEquals("Title 1", firstTitle(show(BlockbusterFragment.createInstance("shop-1", "2"), R.id.listView)));
        assertEquals("Title 1", firstTitle(show(DiscountFragment.createInstance("shop-1"), R.id.listView)));
    }

    @Test
    public void tappingAnArticleOpensItAndMarksItRead() throws Exception {
        NewFragment fragment = NewFragment.newInstance("shop-1");
        ListView list = show(fragment, R.id.list);
        // Clicks position 0 with row id 0, using the first laid-out child as the clicked view.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals("com.Jalrelin.fitting.user.brand.activity.H5UI",
                shadowOf(fragment.getActivity()).getNextStartedActivity().getComponent().getClassName());
        // The row view is built again after the click, so a disabled title shows the adapter now
        // renders this article as read.
        TextView title = list.getAdapter().getView(0, null, list).findViewById(R.id.tv_article_title);
        assertTrue(!title.isEnabled());
    }
}
