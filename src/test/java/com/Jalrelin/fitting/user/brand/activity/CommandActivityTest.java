/*
 * Drives the article comment screen under Robolectric for article "article-1", with the backend
 * started once before the class's tests. The tests cover the list, posting, deleting, paging and
 * an error answer to a refresh. Each test builds the activity with the NewsGid extra, waits for
 * the asynchronous answers by watching the list or the edit field, and then taps views found by
 * id. Before each test, prefs are initialised and the static WinToast.result is cleared, so toast
 * checks only see toasts from that test.
 */
package com.Jalrelin.fitting.user.brand.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import backend.Backend;

/** Comments of a brand article: read, post (an empty one is refused), delete. */
@RunWith(RobolectricTestRunner.class)
public class CommandActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        WinToast.result = null;
    }

    @Test
    public void commentsAreListedPostedAndDeleted() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommandActivity.class).putExtra("NewsGid", "article-1");
        CommandActivity activity = Robolectric.buildActivity(CommandActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.mylistview);
        // The list is filled after setup returns, so the test waits for an adapter with rows; the
        // first page for this article then holds exactly one comment.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        assertEquals(1, list.getAdapter().getCount());

        // With the edit field still empty, tapping send must be refused with a toast instead of
        // posting.
        activity.findViewById(R.id.tv_1).performClick();
        assertEquals("请输入要评论的内容！", BrandScreensTest.toast());

        ((EditText) activity.findViewById(R.id.et_command)).setText("nice");
        activity.findViewById(R.id.tv_1).performClick();
        // The field is emptied only once the post has been answered, so an empty field is the
        // signal that the post finished.
        Await.until(() -> ((EditText) activity.findViewById(R.id.et_command)).getText().length() == 0);
        assertEquals("", ((EditText) activity.findViewById(R.id.et_command)).getText().toString());

        // Row 0 is built straight from the adapter instead of taken from the ListView's children,
        // and its del control opens a confirmation dialog.
        list.getAdapter().getView(0, null, list).findViewById(R.id.del).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The confirm button is found in the dialog's decor view, and the dialog must be dismissed
        // after the tap.
        dialog.getWindow().getDecorView().findViewById(R.id.btn_determine).performClick();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void aCommentPostedAfterPageTwoReloadsTheFirstPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommandActivity.class).putExtra("NewsGid", "article-1");
        CommandActivity activity = Robolectric.buildActivity(CommandActivity.class, intent).setup().get();
        ListView list = activity.findViewById(R.id.mylistview);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // onLoad asks for the next page, which takes the count from 1 to 2.
        activity.onLoad();
        Await.until(() -> list.getAdapter().getCount() == 2);

        ((EditText) activity.findViewById(R.id.et_command)).setText("nice");
        activity.findViewById(R.id.tv_1).performClick();
        // The test waits for the count to leave 2 and then expects 1, because a new post reloads
        // the first page in place of the two loaded pages instead of appending.
        Await.until(() -> list.getAdapter().getCount() != 2);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void aRefreshAnsweredWithAnExceptionStopsTheSpinner() throws Exception {
        Path data = Files.createTempDirectory("backend");
        // The paged replies answer is replaced with one whose HasException is true and whose
        // message is "refused".
        Files.write(data.resolve("PagedReplyByArticle.json"),
                "{\"Exception\":{\"Message\":\"refused\"},\"HasException\":true}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            CommandActivity activity = Robolectric.buildActivity(CommandActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), CommandActivity.class).putExtra("NewsGid", "article-1")).setup().get();
            RefreshLayout refresh = activity.findViewById(R.id.refreshLayoutView);
            // the first page's answer lands first, so only the refresh's own answer can stop it
            Await.until(() -> "refused".equals(BrandScreensTest.toast()));
            // The spinner is turned on by hand before onRefresh, so the test only passes once the
            // error answer to this refresh turns it off again.
            refresh.setRefreshing(true);
            activity.onRefresh();
            Await.until(() -> !refresh.isRefreshing());
        } finally {
            // System properties are global to the JVM, so the finally block clears this one to
            // keep the redirected data from reaching later tests.
            System.clearProperty("fitting.backend.data");
        }
    }
}
