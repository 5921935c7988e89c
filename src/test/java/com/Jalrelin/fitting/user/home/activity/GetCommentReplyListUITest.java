/*
 * Starts the local backend once for the class and opens the comment-reply screen for a root
 * comment's Gid. It waits until the comment text has arrived, then checks the root comment's text
 * and author and that the reply list holds one entry for that Gid.
 */
package com.Jalrelin.fitting.user.home.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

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
public class GetCommentReplyListUITest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started in @BeforeClass, so every test in the class shares one running backend.
        Backend.start();
    }

    @Test
    public void commentShowsWithItsReplies() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // As an article's comment opens its thread: the root comment's Gid.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GetCommentReplyListUI.class)
                .putExtra("Gid", "00000000-0000-0000-0000-000000000001").putExtra("senderGid", "user-2");
        GetCommentReplyListUI activity = Robolectric.buildActivity(GetCommentReplyListUI.class, intent).setup().get();
        TextView content = activity.findViewById(R.id.content_tv);
        // The answer arrives asynchronously, so the checks below wait until the content view is no
        // longer empty.
        Await.until(() -> content.getText().length() > 0);

        assertEquals("ReplyContent 1", content.getText().toString());
        assertEquals("NickName 1", ((TextView) activity.findViewById(R.id.commit_name)).getText().toString());
        assertEquals(1, ((ListView) activity.findViewById(R.id.fs_commit_lv)).getAdapter().getCount());
    }
}
