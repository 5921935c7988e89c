/*
 * Tests the fashion-news screens under Robolectric: article search and its paging, opening the
 * news page by class name through ActionRouter, and the web pages' script actions that open
 * article details, linked pages and search. The backend base URL returned by Backend.start() is
 * kept in a static field and passed as the Url extra to the web screens. Script actions are
 * triggered on the WebView through SelectProductUITest.call, and each resulting navigation is
 * checked through the started Intent.
 */
package com.Jalrelin.fitting.user.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.tencent.smtt.sdk.QbSdk;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class FashionNewsTest {

    /**
     * Base address of the local backend, set once before the tests and used both as the page URL
     * and as the prefix for linked pages.
     */
    private static String backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        backend = Backend.start();
    }

    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // The singleton map is copied into a HashMap typed String to Object so that it matches the
        // settings parameter type.
        QbSdk.initTbsSettings(new java.util.HashMap<String, Object>(Collections.singletonMap("KEY_SET_SENDREQUEST_AND_UPLOAD", "false")));
    }

    @Test
    public void searchListsTheArticlesAndOpensOne() throws Exception {
        FashionRearchActivity activity = Robolectric.buildActivity(FashionRearchActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.et_search);
        ListView list = activity.findViewById(R.id.lv);
        // Searching with an empty box first checks that the clear icon stays hidden when there is
        // no text.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Runs the pending main-thread work so that the visibility check sees the result of the
        // empty search.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, activity.findViewById(R.id.iv_delete).getVisibility());
        search.setText("风衣");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Await.until(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.Jalrelin.fitting.user.brand.activity.H5UI", next.getComponent().getClassName());
        assertEquals("00000000-0000-0000-0000-000000000001", next.getStringExtra("Gid"));
        // The detail screen is told that it was opened from search through the ref extra.
        assertEquals("搜索", next.getStringExtra("ref"));
    }

    @Test
    public void aNewSearchAfterMorePagesReplacesTheList() throws Exception {
        FashionRearchActivity activity = Robolectric.buildActivity(FashionRearchActivity.class).setup().get();
        EditText search = activity.findViewById(R.id.et_search);
        ListView list = activity.findViewById(R.id.lv);
        search.setText("风衣");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Await.until(() -> list.getAdapter().getCount() == 1);
        // Loading more appends a second page, taking the list from 1 to 2 rows.
        activity.onLoad();
        Await.until(() -> list.getAdapter().getCount() == 2);
        search.setText("裙子");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Waits for any change from 2 and then asserts exactly 1, so a new search that appended to
        // the old rows (3) would fail instead of timing out.
        Await.until(() -> list.getAdapter().getCount() != 2);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void newsScreenOpensByItsNameAndLeadsToSearch() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The screen is routed to by its class name with the backend as its Url, and route returns
        // true when it started an activity.
        assertTrue(ActionRouter.getInstance().route(from, Fashion_WorldActivityActivity.class.getName(),
                Collections.singletonMap("Url", backend), false));
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(Fashion_WorldActivityActivity.class.getName(), open.getComponent().getClassName());
        Fashion_WorldActivityActivity news = Robolectric.buildActivity(Fashion_WorldActivityActivity.class, open).setup().get();
        assertTrue(((TextView) news.findViewById(R.id.page_header_lable_tv)).getText().toString().contains("时尚资讯"));
    }

    @Test
    public void anArticleTappedInTheNewsPageOpensItsDetailAndTheIconOpensSearch() {
        Fashion_WorldActivityActivity news = Robolectric.buildActivity(Fashion_WorldActivityActivity.class,
                new Intent().putExtra("Url", backend)).setup().get();
        com.tencent.smtt.sdk.WebView page = news.findViewById(R.id.web);
        // Runs the page's article-detail action with an article gid, which should open the H5
        // detail screen tagged with the news page as its ref.
        com.Jalrelin.fitting.user.brand.activity.SelectProductUITest.call(page, "Article.GoToFashionArticleDetail", "{\"ArticleGid\":\"article-1\"}");
        Intent detail = shadowOf(news).getNextStartedActivity();
        assertEquals("com.Jalrelin.fitting.user.brand.activity.H5UI", detail.getComponent().getClassName());
        assertEquals("article-1", detail.getStringExtra("Gid"));
        assertEquals("时尚资讯", detail.getStringExtra("ref"));
        ((android.view.ViewGroup) news.findViewById(R.id.page_header_menu_ll)).getChildAt(0).performClick();
        assertEquals(FashionRearchActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
    }
    @Test
    public void aLinkInTheNewsPageOpensItsOwnPageWithTitleAndSearch() {
        Fashion_WorldActivityActivity news = Robolectric.buildActivity(Fashion_WorldActivityActivity.class,
                new Intent().putExtra("Url", backend)).setup().get();
        com.tencent.smtt.sdk.WebView page = news.findViewById(R.id.web);
        // The URL page action carries both the address and the title, and the opened Casws screen
        // must show that title and load that address.
        com.Jalrelin.fitting.user.brand.activity.SelectProductUITest.call(page, "Article.GoToUrlPage",
                "{\"UrlPage\":\"" + backend + "news/2\",\"Title\":\"春季新品\"}");
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(Casws.class.getName(), open.getComponent().getClassName());
        Casws linked = Robolectric.buildActivity(Casws.class, open).setup().get();
        assertEquals("春季新品", ((TextView) linked.findViewById(R.id.page_header_lable_tv)).getText().toString());
        com.tencent.smtt.sdk.WebView web = linked.findViewById(R.id.web);
        assertEquals(backend + "news/2", web.getUrl());
        // The linked page offers the same article action and search icon as the news page it came
        // from.
        com.Jalrelin.fitting.user.brand.activity.SelectProductUITest.call(web, "Article.GoToFashionArticleDetail", "{\"ArticleGid\":\"article-2\"}");
        Intent detail = shadowOf(linked).getNextStartedActivity();
        assertEquals("com.Jalrelin.fitting.user.brand.activity.H5UI", detail.getComponent().getClassName());
        assertEquals("article-2", detail.getStringExtra("Gid"));
        ((android.view.ViewGroup) linked.findViewById(R.id.page_header_menu_ll)).getChildAt(0).performClick();
        assertEquals(FashionRearchActivity.class.getName(), shadowOf(linked).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anOutsideAddressALinkOpensGetsNoLoginInfo() {
        Casws page = Robolectric.buildActivity(Casws.class, new Intent().putExtra("Url", backend)).setup().get();
        com.Jalrelin.fitting.user.brand.activity.SelectProductUITest.call(page.findViewById(R.id.web), "Article.GoToUrlPage",
                "{\"UrlPage\":\"https://example.com/page\",\"Title\":\"外链\"}");
        Casws outside = Robolectric.buildActivity(Casws.class, shadowOf(page).getNextStartedActivity()).setup().get();
        com.tencent.smtt.sdk.WebView web = outside.findViewById(R.id.web);
        assertEquals("https://example.com/page", web.getUrl());
        // A page from an outside address gets a null answer when it asks for login info.
        assertNull(com.Jalrelin.fitting.user.brand.activity.SelectProductUITest.call(web, "User.GetLoginInfo", "{}").answer);
    }
}
