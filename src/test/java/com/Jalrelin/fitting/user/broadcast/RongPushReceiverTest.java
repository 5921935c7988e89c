/*
 * Tests RongPushReceiver by broadcasting push actions that carry a PushNotificationMessage for
 * target t-1 and a push-type name. An arrived RONG message is shown as a notification whose tap
 * broadcasts "rong_message" for RCNotificationClickReceiver. A system conversation, a XIAOMI
 * arrival and non-JSON extras show nothing. A clicked XIAOMI message is routed directly while the
 * app's MainActivity tops a running task; otherwise it launches the app's "normal" component with
 * the message forwarded.
 */
package com.Jalrelin.fitting.user.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

import backend.Backend;
import io.rong.push.PushType;
import io.rong.push.RongPushClient;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

@RunWith(RobolectricTestRunner.class)
public class RongPushReceiverTest {

    private Application app;
    /**
     * Notification service of the current test's application, whose shadow lists posted
     * notifications.
     */
    private NotificationManager notifications;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        PrefsHelper.init(app);
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Every message targets "t-1". setPackage limits the action broadcast to this app's receivers.
     * The push type is sent as its enum name, for example "XIAOMI", and the looper is idled so the
     * receiver has run before this returns.
     */
    private void push(String action, PushType type, RongPushClient.ConversationType conversation, String extra) {
        PushNotificationMessage message = new PushNotificationMessage();
        message.setConversationType(conversation);
        message.setTargetId("t-1");
        message.setExtra(extra);
        app.sendBroadcast(new Intent(action).setPackage(app.getPackageName())
                .putExtra("pushType", type.name()).putExtra("message", message));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void arrivedMessageIsShownAndItsTapBroadcastsTheConversation() {
        // Title and Content in the extra JSON become the notification's title and text; type and
        // id ride along for the tap.
        push(PushMessageReceiver.MESSAGE_ARRIVED, PushType.RONG, RongPushClient.ConversationType.PUSH_SERVICE,
                "{\"Title\":\"新品\",\"Content\":\"到货了\",\"type\":8,\"id\":\"a-1\"}");
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("新品", shadowOf(shown).getContentTitle().toString());
        assertEquals("到货了", shadowOf(shown).getContentText().toString());
        // The notification's PendingIntent wraps the broadcast that fires on tap; its saved intent
        // is inspected without sending it.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("rong_message", tap.getAction());
        // The tap carries the conversation type in lower case, the same form
        // RCNotificationClickReceiverTest sends.
        assertEquals("push_service", tap.getStringExtra(RCNotificationClickReceiver.EXTRA_CONVERSATION_TYPE));
    }

    @Test
    public void systemXiaomiAndMalformedMessagesShowNothing() {
        // Three broadcasts, each of which must post nothing; one emptiness check after all of them
        // covers every case.
        push(PushMessageReceiver.MESSAGE_ARRIVED, PushType.RONG, RongPushClient.ConversationType.SYSTEM, "{\"Title\":\"a\",\"Content\":\"b\"}");
        push(PushMessageReceiver.MESSAGE_ARRIVED, PushType.XIAOMI, RongPushClient.ConversationType.PRIVATE, "{\"Title\":\"a\",\"Content\":\"b\"}");
        push(PushMessageReceiver.MESSAGE_ARRIVED, PushType.RONG, RongPushClient.ConversationType.PRIVATE, "not json");
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
    }

    @Test
    public void xiaomiTapRoutesWhileTheAppRunsElseRelaunchesIt() {
        // Fakes a running task whose top activity is MainActivity, so the receiver sees the app as
        // running.
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(app.getPackageName(), "com.Jalrelin.fitting.user.home.activity.MainActivity");
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        shadowOf(am).setTasks(Collections.singletonList(task));
        push(PushMessageReceiver.MESSAGE_CLICKED, PushType.XIAOMI, RongPushClient.ConversationType.PRIVATE, "{\"type\":8,\"id\":\"a-2\"}");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.Jalrelin.fitting.user.brand.activity.H5UI", started.getComponent().getClassName());
        assertEquals("a-2", started.getStringExtra("Gid"));

        // With no running tasks the app counts as not running, so the click relaunches it instead
        // of routing the payload.
        shadowOf(am).setTasks(Collections.<ActivityManager.RunningTaskInfo>emptyList());
        push(PushMessageReceiver.MESSAGE_CLICKED, PushType.XIAOMI, RongPushClient.ConversationType.PRIVATE, "{\"type\":8,\"id\":\"a-3\"}");
        started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.Jalrelin.fitting.user.normal", started.getComponent().getClassName());
        // The whole message is forwarded as a parcelable extra; its target id survives the trip.
        PushNotificationMessage forwarded = started.getParcelableExtra(RongPushReceiver.EXTRA_MI_PUSH_INFO);
        assertEquals("t-1", forwarded.getTargetId());

        // Sent with no running tasks; a VIVO click through this receiver starts nothing.
        push(PushMessageReceiver.MESSAGE_CLICKED, PushType.VIVO, RongPushClient.ConversationType.PRIVATE, "{\"type\":8,\"id\":\"a-4\"}");
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
