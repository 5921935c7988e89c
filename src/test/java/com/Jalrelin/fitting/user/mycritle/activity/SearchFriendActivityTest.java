/*
 * Covers friend search: a typed name is sent with the keyboard's search action, and the results,
 * the empty state and a failed answer are checked. The backend is started once and preferences are
 * initialized before each test. The failure case serves empty replies from a temp directory, then
 * deletes one of the files so that the next search fails.
 */
package com.Jalrelin.fitting.user.mycritle.activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.quarero.baselibrary.dialog.WinToast;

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

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SearchFriendActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Opens the screen, types the name and fires the IME search action the way the search key
     * would, then returns without waiting for results.
     */
    private static SearchFriendActivity search(String name) {
        SearchFriendActivity activity = Robolectric.setupActivity(SearchFriendActivity.class);
        EditText field = activity.findViewById(R.id.et_condition);
        field.setText(name);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        return activity;
    }

    @Test
    public void aSearchShowsTheFriendsAboveTheRelatedUsers() throws Exception {
        SearchFriendActivity activity = search("Nick");
        RecyclerView about = activity.findViewById(R.id.rv_search_about);
        BaseQuickAdapter<?, ?> related = (BaseQuickAdapter<?, ?>) about.getAdapter();
        // The friends list is nested inside the related-users list, so the wait needs both one
        // related row and one friend row.
        Await.until(() -> related.getData().size() == 1 && about.findViewById(R.id.rv_friends) != null
                && ((RecyclerView) about.findViewById(R.id.rv_friends)).getAdapter().getItemCount() == 1);
        assertEquals(View.VISIBLE, about.getVisibility());
        // When there are results, the search history and the empty image are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.cl_history).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.iv_empty).getVisibility());
    }

    @Test
    public void nothingFoundShowsTheEmptyImageAndAFailedAnswerItsMessage() throws Exception {
        Path data = Files.createTempDirectory("friends");
        // The same empty reply is written for the friends endpoint and the related-users endpoint.
        byte[] none = "{\"ObjectData\":{\"ReturnObject\":[]},\"HasException\":false}".getBytes(StandardCharsets.UTF_8);
        Files.write(data.resolve("GetNewAddressBookList.json"), none);
        Files.write(data.resolve("GetRelevantList.json"), none);
        System.setProperty("fitting.backend.data", data.toString());
        try {
            SearchFriendActivity activity = search("nobody");
            Await.until(() -> activity.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE);

            // Once the related-users file is gone, searching again yields a failed answer, shown
            // as the "数据异常" toast.
            Files.delete(data.resolve("GetRelevantList.json"));
            WinToast.result = null;
            ((EditText) activity.findViewById(R.id.et_condition)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            Await.until(() -> WinToast.result != null);
            assertEquals("数据异常", ((TextView) WinToast.result.getView().findViewById(android.R.id.message)).getText().toString());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }
}
