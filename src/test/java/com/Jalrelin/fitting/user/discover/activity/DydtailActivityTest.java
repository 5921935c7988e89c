/*
 * Drives the comment-detail screen under Robolectric against a local backend whose answers come
 * from JSON files, covering loading a comment, sending replies, the long-press report/delete menu,
 * error answers and paging. Each test builds the activity from an Intent that carries the comment
 * gid and, where sending is involved, a tag bean parsed from JSON. Some tests point the backend at
 * a fresh temp directory through the fitting.backend.data system property and clear it in a
 * finally block so later tests get the default answers. Each test polls with Await.until for
 * asynchronous results and reads toasts through WinToast.result.
 */
package com.Jalrelin.fitting.user.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;
import com.quarero.baselibrary.widget.RefreshLayout;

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
public class DydtailActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    private static String toastText() {
        // Reads the text of the last toast from its standard message view, or returns an empty
        // string when no toast has been recorded since WinToast.result was last cleared.
        return WinToast.result == null ? "" : ((TextView) WinToast.result.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aCommentShowsAndAnEmptyReplyIsRefusedWhileATextOneIsSent() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // Marks the user as logged in so that sending goes ahead instead of being stopped at the
        // login check.
        PrefsHelper.getInstance().save("ISLOGIN", "true", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DydtailActivity.class).putExtra("GID", "comment-1")
                .putExtra("tagBean", new com.google.gson.Gson().fromJson("{\"Gid\":\"blog-1\",\"Blog\":\"今天的穿搭\",\"ImgList\":[],"
                        + "\"CreateUser\":{\"CurrentFashionTag\":{\"Name\":\"通勤\"}}}", com.Jalrelin.fitting.user.entities.discover.GetCommentListBean.TagBean.class));
        DydtailActivity activity = Robolectric.buildActivity(DydtailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tname);
        // A non-empty name shows that the comment has loaded, which has to happen before sending
        // can be tested.
        Await.until(() -> name.getText().length() > 0);
        assertTrue(name.getText().length() > 0);
        // Clears the last toast so the check below cannot be satisfied by an earlier one.
        WinToast.result = null;
        activity.findViewById(R.id.tvsend).performClick();
        // Checked without waiting, because an empty reply is refused at once, before any request
        // is made.
        assertEquals("回复内容不能为空", toastText());
        ((EditText) activity.findViewById(R.id.ed_search)).setText("好看");
        WinToast.result = null;
        activity.findViewById(R.id.tvsend).performClick();
        // The success toast comes only after the backend answers, so the test polls for it instead
        // of asserting straight away.
        Await.until(() -> "成功提交评论".equals(toastText()));
        assertEquals("成功提交评论", toastText());
    }

    private static android.widget.LinearLayout menu(DydtailActivity activity) {
        // A long press on the comment row opens the options dialog, and its option container is
        // returned so the caller can count and click the entries.
        activity.findViewById(R.id.commit_rl).performLongClick();
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_options);
    }

    @Test
    public void aCommentIsReportedByAnyoneAndDeletedByItsAuthorOnly() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.getInstance().save("ISLOGIN", "true", true);
        // A user gid that differs from the comment's author leaves only two options, with report
        // at index 1.
        PrefsHelper.getInstance().save("app_user_gid", "someone-else", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DydtailActivity.class).putExtra("GID", "comment-1")
                .putExtra("tagBean", new com.google.gson.Gson().fromJson("{\"Gid\":\"blog-1\",\"ImgList\":[]}",
                        com.Jalrelin.fitting.user.entities.discover.GetCommentListBean.TagBean.class));
        DydtailActivity activity = Robolectric.buildActivity(DydtailActivity.class, intent).setup().get();
        TextView content = activity.findViewById(R.id.tv_comiend);
        Await.until(() -> content.getText().length() > 0);
        android.widget.LinearLayout options = menu(activity);
        assertEquals(2, options.getChildCount());
        assertEquals("举报", ((TextView) options.getChildAt(1)).getText().toString());
        options.getChildAt(1).performClick();
        Intent report = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), report.getComponent().getClassName());
        // The report screen receives the gid of the user who posted the comment, as delivered by
        // the backend.
        assertEquals("00000000-0000-0000-0000-000000000001", report.getStringExtra("Guid"));

        // Saving the gid that the report carried makes the current user the comment's author, so
        // the next menu gets a third entry, delete, at index 2.
        PrefsHelper.getInstance().save("app_user_gid", "00000000-0000-0000-0000-000000000001", true);
        options = menu(activity);
        assertEquals("删除", ((TextView) options.getChildAt(2)).getText().toString());
        options.getChildAt(2).performClick();
        // Deleting asks for confirmation first, and the activity finishes only after that
        // confirmation is clicked.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_determine).performClick();
        Await.until(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aReplyAnsweredWithAnExceptionTakesTheLoadingDialogDown() throws Exception {
        Path data = Files.createTempDirectory("backend");
        // The comment list comes from the shared answer file, and only the reply endpoint is
        // overridden so that it answers with an exception.
        Files.copy(Paths.get("stubs/backend/GetCommentListByGid.json"), data.resolve("GetCommentListByGid.json"));
        Files.write(data.resolve("AddCmsBlogReply.json"),
                "{\"Exception\":{\"Message\":\"refused\"},\"HasException\":true}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            DydtailActivity activity = openLoggedIn();
            TextView name = activity.findViewById(R.id.tname);
            Await.until(() -> name.getText().length() > 0);
            ((EditText) activity.findViewById(R.id.ed_search)).setText("好看");
            activity.findViewById(R.id.tvsend).performClick();
            // The dialog raised by the send click is the loading dialog, so it has to be showing
            // before the failed answer arrives and hides it.
            android.app.Dialog loading = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            assertTrue(loading.isShowing());
            Await.until(() -> !loading.isShowing());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void aRefreshAnsweredWithAnExceptionShowsItsMessageAndStopsTheSpinner() throws Exception {
        Path data = Files.createTempDirectory("backend");
        // The comment-list endpoint answers with an exception whose message is refused, so a
        // refresh fails.
        Files.write(data.resolve("GetCommentListByGid.json"),
                "{\"Exception\":{\"Message\":\"refused\"},\"HasException\":true}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            PrefsHelper.init(RuntimeEnvironment.getApplication());
            WinToast.result = null;
            DydtailActivity activity = Robolectric.buildActivity(DydtailActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), DydtailActivity.class).putExtra("GID", "comment-1")).setup().get();
            RefreshLayout refresh = activity.findViewById(R.id.rsh);
            // The spinner is switched on by hand so that the wait below can see the failed refresh
            // switch it off again.
            refresh.setRefreshing(true);
            activity.onRefresh();
            // Both conditions have to hold together, meaning the failure both stopped the spinner
            // and showed the server's message as a toast.
            Await.until(() -> !refresh.isRefreshing() && "refused".equals(toastText()));
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void aReplyToAPickedUserStillGoesToThemAfterTheNextPageLoads() throws Exception {
        // the main comment is by author-1; its one reply is by replier-2, and only a reply to replier-2 is taken
        Path data = Files.createTempDirectory("backend");
        Files.write(data.resolve("GetCommentListByGid.json"), ("{\"ObjectData\":{\"Gid\":\"comment-1\",\"BlogGid\":\"blog-1\","
                + "\"UserGid\":\"author-1\",\"NickName\":\"阿青\",\"ThumbsUpCount\":\"0\",\"CommentCount\":1,\"IsThumbsUp\":\"否\","
                + "\"list\":[{\"UserGid\":\"replier-2\",\"NickName\":\"小林\",\"ReplyUserGid\":\"author-1\",\"ReplyNickName\":\"阿青\"}]},"
                + "\"HasException\":false}").getBytes(StandardCharsets.UTF_8));
        // The default reply answer fails and names author-1, so a reply that went to the comment's
        // author would show that message instead of success.
        Files.write(data.resolve("AddCmsBlogReply.json"),
                "{\"Exception\":{\"Message\":\"sent to author-1\"},\"HasException\":true}".getBytes(StandardCharsets.UTF_8));
        Files.createDirectory(data.resolve("AddCmsBlogReply"));
        // Only a reply addressed to replier-2 is answered from this file with the normal success
        // answer.
        Files.copy(Paths.get("stubs/backend/AddCmsBlogReply.json"), data.resolve("AddCmsBlogReply/replier-2.json"));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            DydtailActivity activity = openLoggedIn();
            android.widget.ListView replies = activity.findViewById(R.id.lv);
            Await.until(() -> replies.getAdapter().getCount() == 1);
            // Tapping the one reply row picks its writer, replier-2, as the person to reply to,
            // which shows in the input hint.
            replies.getAdapter().getView(0, null, replies).performClick();
            EditText input = activity.findViewById(R.id.ed_search);
            assertEquals("回复小林", input.getHint().toString());
            // Loading the next page appends the same one-reply answer, taking the list from 1 to 2
            // rows, and the picked user must survive that reload.
            activity.onLoad();
            Await.until(() -> replies.getAdapter().getCount() == 2);
            assertEquals("回复小林", input.getHint().toString());
            input.setText("好看");
            WinToast.result = null;
            activity.findViewById(R.id.tvsend).performClick();
            Await.until(() -> toastText().length() > 0);
            // A success toast here proves the reply was addressed to replier-2 and not to
            // author-1.
            assertEquals("成功提交评论", toastText());
            // the reload from page 1 after sending lands in this case
            Await.until(() -> replies.getAdapter().getCount() == 1);
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void aLoadMoreAfterAFailedPageAsksForThatPageAgain() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        DydtailActivity activity = Robolectric.buildActivity(DydtailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DydtailActivity.class).putExtra("GID", "comment-1")).setup().get();
        android.widget.ListView replies = activity.findViewById(R.id.lv);
        // The first page loads from the default answers before the property is set, which gives
        // one row.
        Await.until(() -> replies.getAdapter().getCount() == 1);
        // page 2 fails once, its answer cut short
        Path data = Files.createTempDirectory("backend");
        // An empty answer body makes the page 2 request fail and brings up the network-error
        // toast.
        Files.write(data.resolve("GetCommentListByGid.json"), new byte[0]);
        System.setProperty("fitting.backend.data", data.toString());
        try {
            WinToast.result = null;
            activity.onLoad();
            Await.until(() -> "网络异常,请检查网络连接".equals(toastText()));
            // then the server answers page 2 with its own reply, any other page with another
            String page = new String(Files.readAllBytes(Paths.get("stubs/backend/GetCommentListByGid.json")), StandardCharsets.UTF_8);
            Files.write(data.resolve("GetCommentListByGid.json"), page.replace("ReplyNickName 1", "page 3").getBytes(StandardCharsets.UTF_8));
            Files.createDirectory(data.resolve("GetCommentListByGid"));
            // This override file answers only the request for page 2, and the flat file answers
            // any other page with the text page 3, as the comment above says.
            Files.write(data.resolve("GetCommentListByGid").resolve("CurrentPage\":2,\"PageSize.json"),
                    page.replace("ReplyNickName 1", "page 2").getBytes(StandardCharsets.UTF_8));
            activity.onLoad();
            Await.until(() -> replies.getAdapter().getCount() == 2);
            // After page 1 loaded and page 2 failed, the retry must ask for page 2 again and not
            // page 3, so the new row at index 1 carries page 2.
            assertEquals("page 2", ((com.Jalrelin.fitting.user.entities.discover.GetCommentListByGidBean.ObjectDataBean.ListBean)
                    replies.getAdapter().getItem(1)).getReplyNickName());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    /** Opens comment-1 as a logged-in user, with the blog's tag bean that sending reads. */
    private static DydtailActivity openLoggedIn() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.getInstance().save("ISLOGIN", "true", true);
        // The tag bean has an empty CurrentFashionTag object, unlike the first test, where the tag
        // has a name.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DydtailActivity.class).putExtra("GID", "comment-1")
                .putExtra("tagBean", new com.google.gson.Gson().fromJson("{\"Gid\":\"blog-1\",\"ImgList\":[],"
                        + "\"CreateUser\":{\"CurrentFashionTag\":{}}}", com.Jalrelin.fitting.user.entities.discover.GetCommentListBean.TagBean.class));
        return Robolectric.buildActivity(DydtailActivity.class, intent).setup().get();
    }
}
