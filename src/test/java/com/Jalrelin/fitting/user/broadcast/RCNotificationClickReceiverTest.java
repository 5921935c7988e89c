/*
 * Tests RCNotificationClickReceiver by sending it "rong_message" broadcasts that carry a
 * conversation type, an id and a content string. receive() idles the main looper so the receiver
 * runs, then returns the activity it started, or null when it started none. System and push
 * payloads are routed by their JSON "type"; chats open rong conversation URIs; malformed content
 * starts nothing. A test can point the backend at a temporary data directory through the
 * fitting.backend.data property, which is cleared after each test.
 */
package com.Jalrelin.fitting.user.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RCNotificationClickReceiverTest {

    /**
     * The test application, refreshed per test because Robolectric gives each test a new one.
     */
    private Application app;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsHelper.init(app);
    }

    @After
    public void backToTheStandardAnswers() {
        // Clears the data-directory override so later tests get the backend's standard answers
        // again.
        System.clearProperty("fitting.backend.data");
    }

    /**
     * Sets the receiver class explicitly so the broadcast reaches it directly. After idling the
     * looper, getNextStartedActivity pops the started intent, or returns null if the receiver
     * started no activity.
     */
    private Intent receive(String conversationType, String id, String content) {
        app.sendBroadcast(new Intent("rong_message").setClass(app, RCNotificationClickReceiver.class)
                .putExtra(RCNotificationClickReceiver.EXTRA_CONVERSATION_TYPE, conversationType)
                .putExtra(RCNotificationClickReceiver.EXTRA_ID, id)
                .putExtra(RCNotificationClickReceiver.EXTRA_CONTENT, content));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void systemAndPushPayloadsRouteByType() {
        // Type 0 opens the system message list. It carries FLAG_ACTIVITY_NEW_TASK because the
        // start comes from a receiver, not from an activity.
        Intent started = receive("system", "system", "{\"type\":0}");
        assertEquals("com.Jalrelin.fitting.user.chart.activity.SystemMessageActivity", started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

        // Type 8 opens the article web screen and copies the payload's id into the "Gid" extra.
        started = receive("push_service", "push_service", "{\"type\":8,\"id\":\"a-1\"}");
        assertEquals("com.Jalrelin.fitting.user.brand.activity.H5UI", started.getComponent().getClassName());
        assertEquals("a-1", started.getStringExtra("Gid"));

        // Type 9 carries clickEvent as a JSON string nested inside the content. Its androidKey
        // names the activity to start, and each androidStr entry becomes a string extra, for
        // example orderGid=g-1.
        started = receive("system", "system", "{\"type\":9,\"clickEvent\":\"{\\\"androidKey\\\":"
                + "\\\"com.Jalrelin.fitting.user.utils.PushDialogActivity\\\",\\\"androidStr\\\":{\\\"orderGid\\\":\\\"g-1\\\"}}\"}");
        assertEquals("com.Jalrelin.fitting.user.utils.PushDialogActivity", started.getComponent().getClassName());
        assertEquals("g-1", started.getStringExtra("orderGid"));
    }

    @Test
    public void eventWithStringParamsIsReadAsTheNewFormAndMalformedContentOpensNothing() {
        // Here the event sits under "Event", and androidStr is a plain string. The extras
        // therefore come from the androidNewStr object, giving orderGid=g-2.
        Intent started = receive("system", "system", "{\"type\":9,\"Event\":\"{\\\"androidKey\\\":"
                + "\\\"com.Jalrelin.fitting.user.utils.PushDialogActivity\\\",\\\"androidStr\\\":\\\"x\\\","
                + "\\\"androidNewStr\\\":{\\\"orderGid\\\":\\\"g-2\\\"}}\"}");
        assertEquals("g-2", started.getStringExtra("orderGid"));

        // Content that is not JSON, and a type 9 payload with no event, both start nothing.
        assertNull(receive("system", "system", "not json"));
        assertNull(receive("system", "system", "{\"type\":9}"));
    }

    @Test
    public void chatsOpenAndACustomerChatNeedsMutualFollowing() throws Exception {
        // A private chat becomes a rong conversation URI whose targetId is the broadcast id.
        assertEquals("rong://com.Jalrelin.fitting.user/conversation/private?targetId=u-1",
                receive("private", "u-1", "").getData().toString());
        assertEquals("/conversation/group", receive("group", "g-1", "").getData().getPath());

        // Writes a GetFollowRelation answer into a temporary directory and points the backend at
        // it. The answer reports a relation the receiver accepts as mutual following.
        Path data = Files.createTempDirectory("backend");
        Files.write(data.resolve("GetFollowRelation.json"), ("{\"ObjectData\":{\"Status\":\"Success\",\"Data\":"
                + "{\"Relation\":\"已互相关注\"}},\"HasException\":false}").getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        // For the C_9 target nothing starts synchronously. The conversation opens only after the
        // follow-relation answer arrives, hence the wait before reading it.
        assertNull(receive("private", "C_9", ""));
        Await.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("C_9", shadowOf(app).getNextStartedActivity().getData().getQueryParameter("targetId"));
    }
}
