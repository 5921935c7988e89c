/*
 * Robolectric tests of the post editor's send button and its hot topics list, run signed in
 * against a local backend started once per class. A send with empty text or with a topic of a
 * hundred or more characters between its # marks only raises a toast and leaves the screen open,
 * while a text post is sent and closes it with a fixed result code. The topics test writes a
 * one-file answer directory with three topics and checks that touching one puts its text in the
 * editor.
 */
package com.Jalrelin.fitting.user.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ReleaseNewsUITest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void anEmptyPostShowsTheMessageAndATextPostIsPublished() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.getInstance().save("ISLOGIN", "true", true);
        // Opens the editor with topic extras; the field is emptied next, whatever these extras
        // placed in it, so the first send has no text.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseNewsUI.class).putExtra("title", "参与讨论").putExtra("top_content", "秋冬叠穿").putExtra("blog", "秋冬叠穿").putExtra("ref", "话题");
        ReleaseNewsUI activity = Robolectric.buildActivity(ReleaseNewsUI.class, intent).setup().get();
        EditText text = activity.findViewById(R.id.edt_fs_et);
        text.setText("");
        WinToast.result = null;
        activity.findViewById(R.id.send_rl).performClick();
        assertEquals("您还没有输入内容哦~~~", ((TextView) WinToast.result.getView().findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
        text.setText("今天的穿搭");
        activity.findViewById(R.id.send_rl).performClick();
        // Sending is asynchronous, so the test waits for the screen to close before checking its
        // result.
        Await.until(activity::isFinishing);
        assertTrue(activity.isFinishing());
        // The test expects this exact result code after a successful send.
        assertEquals(65538, shadowOf(activity).getResultCode());
    }

    @Test
    public void topicsLongerThanAHundredCharactersAreRefused() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.getInstance().save("ISLOGIN", "true", true);
        ReleaseNewsUI activity = Robolectric.buildActivity(ReleaseNewsUI.class).setup().get();
        // Builds "#", then 100 characters, then "# 今天": a topic with a hundred characters between
        // its marks, which must be refused.
        StringBuilder topic = new StringBuilder("#");
        for (int i = 0; i < 100; i++) {
            topic.append('穿');
        }
        ((EditText) activity.findViewById(R.id.edt_fs_et)).setText(topic.append("# 今天").toString());
        WinToast.result = null;
        activity.findViewById(R.id.send_rl).performClick();
        assertEquals("话题不能超过100字数", ((TextView) WinToast.result.getView().findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void hotTopicsStandSideBySideAndATouchPutsOneInTheText() throws Exception {
        // The temporary directory holds only the hot topics answer written below, and the property
        // names it until finally clears it.
        Path data = Files.createTempDirectory("topics");
        // %1$d is used twice, so String.format(topic, 2) gives Gid "t2" with Topic "#话题2#".
        String topic = "{\"Gid\":\"t%1$d\",\"Topic\":\"#话题%1$d#\"}";
        Files.write(data.resolve("GetHotCmsTopic.json"), ("{\"HasException\":false,\"ObjectData\":{\"ReturnObject\":["
                + String.format(topic, 1) + "," + String.format(topic, 2) + "," + String.format(topic, 3) + "]}}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            PrefsHelper.init(RuntimeEnvironment.getApplication());
            PrefsHelper.getInstance().save("ISLOGIN", "true", true);
            ReleaseNewsUI activity = Robolectric.buildActivity(ReleaseNewsUI.class).setup().visible().get();
            RecyclerView topics = activity.findViewById(R.id.add_topic_rv);
            // All three topics must be laid out side by side at the configured width, not just the
            // first.
            Await.until(() -> topics.getChildCount() == 3);
            // Tapping the second topic must put "#话题2#" into the text field.
            Touch.tap(topics.getChildAt(1));
            assertTrue(((EditText) activity.findViewById(R.id.edt_fs_et)).getText().toString().contains("#话题2#"));
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }
}
