/*
 * Tests the newest-posts feed fragment inside Host, a base-library activity whose lifecycle hooks
 * do nothing. Before each test, open() adds a new NewBlogFragment, waits for two posts and lays
 * the ListView out so that rows exist. The tests cover a tap that opens a post, a like that needs
 * a login, a refresh answered with an exception, and a load-more that retries a failed page. For
 * the last two, the answers are replaced through the fitting.backend.data property, which is
 * cleared in finally.
 */
package com.Jalrelin.fitting.user.discover.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.discover.NewBlogbean;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.base.BaseActivity;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewBlogFragmentTest {

    /** A plain screen of the base library to hold the feed. */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutId() {
            // Supplies the layout the base activity inflates; the feed fragment itself is added to
            // android.R.id.content.
            return R.layout.activity_blog_main_show;
        }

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

    private Host activity;
    private NewBlogFragment feed;
    private ListView list;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void open() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        activity = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow attaches the fragment before the list lookup on the next line, and feed keeps
        // it for the direct onRefresh and onLoad calls.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, feed = new NewBlogFragment()).commitNow();
        list = activity.findViewById(R.id.mListView);
        Await.until(() -> list.getAdapter().getCount() == 2);
        // ListView creates row views only during layout, so text() and getChildAt need this
        // measure and layout at 1000 by 3000.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 3000);
    }

    private String text(int row, int id) {
        // row is a child index among the laid-out rows, which equals the adapter position here
        // because the list is at its top.
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheNewestPostsAndOpensOneOnTap() {
        assertEquals("小林", text(0, R.id.nickname_tv));
        assertEquals("今天的穿搭", text(0, R.id.content_tv));
        list.getChildAt(1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.Jalrelin.fitting.user.mycritle.activity.DynamicDetailsActivityCycopy", next.getComponent().getClassName());
        assertEquals("00000000-0000-0000-0000-000000000002", next.getStringExtra("Gid"));
        // The referrer extra names the feed the post was opened from.
        assertEquals("最新", next.getStringExtra("referrer"));
    }

    @Test
    public void likeAsksForLoginFirstThenCountsUp() throws Exception {
        // Signed out, the like tap opens SignActivity instead of liking. After signing in, the
        // same tap is expected to raise the count in the rebound row to 4.
        PrefsHelper.getInstance().save("ISLOGIN", "false", true);
        list.getChildAt(0).findViewById(R.id.fabulous_ll).performClick();
        assertEquals("com.Jalrelin.fitting.user.login.activity.SignActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        PrefsHelper.getInstance().save("ISLOGIN", "true", true);
        list.getChildAt(0).findViewById(R.id.fabulous_ll).performClick();
        Await.until(() -> text(0, R.id.fabulous_size_tv).equals("4"));
    }

    @Test
    public void aRefreshAnsweredWithAnExceptionStopsTheSpinner() throws Exception {
        Path data = Files.createTempDirectory("backend");
        Files.write(data.resolve("GetCmsBlog.json"),
                "{\"Exception\":{\"Message\":\"refused\"},\"HasException\":true}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            RefreshLayout refresh = activity.findViewById(R.id.mRefreshLayout);
            // Forcing the spinner on means the wait ends only if the failed refresh turns it off.
            refresh.setRefreshing(true);
            feed.onRefresh();
            Await.until(() -> !refresh.isRefreshing());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void aLoadMoreAfterAFailedPageAsksForThatPageAgain() throws Exception {
        // page 2 fails once, its answer cut short
        Path data = Files.createTempDirectory("backend");
        Files.write(data.resolve("GetCmsBlog.json"), new byte[0]);
        System.setProperty("fitting.backend.data", data.toString());
        try {
            WinToast.result = null;
            feed.onLoad();
            // The empty answer makes the load fail and show a toast; waiting for that toast
            // ensures the failure is handled before the answers are changed.
            Await.until(() -> WinToast.result != null);
            // then the server answers page 2 with its own posts, any other page with others
            String page = new String(Files.readAllBytes(Paths.get("stubs/backend/GetCmsBlog.json")), StandardCharsets.UTF_8);
            Files.write(data.resolve("GetCmsBlog.json"), page.replace("今天的穿搭", "page 3").getBytes(StandardCharsets.UTF_8));
            Files.createDirectory(data.resolve("GetCmsBlog"));
            Files.write(data.resolve("GetCmsBlog").resolve("CurrentPage\":2},\"LoginInfo.json"),
                    page.replace("今天的穿搭", "page 2").getBytes(StandardCharsets.UTF_8));
            feed.onLoad();
            // The first page gave two posts, at indexes 0 and 1, so the retried page fills indexes
            // 2 and 3. Index 2 reads "page 2" only if the second load asked again for page 2; had
            // the feed moved on, it would read "page 3".
            Await.until(() -> list.getAdapter().getCount() == 4);
            assertEquals("page 2", ((NewBlogbean.ObjectDataBean.ReturnObjectBean) list.getAdapter().getItem(2)).getBlog());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }
}
