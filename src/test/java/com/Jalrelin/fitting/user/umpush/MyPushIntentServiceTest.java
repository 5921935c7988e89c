/*
 * Feeds push payloads straight into MyPushIntentService.onMessage and reads back the notification
 * it posts under id 100, checking which screen the notification's tap Intent targets for each
 * custom type. A default ProxySelector, set once for the class, routes every non-local connection
 * to a port on this machine. Each test gets a new service and an emptied activity stack. The push
 * helper wraps a custom string in the outer JSON body, so tests state only the custom part.
 */
package com.Jalrelin.fitting.user.umpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.brand.activity.NewDetailActivity;
import com.quarero.baselibrary.base.AppUiManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MyPushIntentServiceTest {

    /**
     * The served push SDK's tracker looks up its hosts at a fixed outside address as soon as it is
     * created; this sends every connection to an outside host to a closed port on this machine.
     */
    @BeforeClass
    public static void keepConnectionsOnThisMachine() {
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                // Local hosts and URIs without a host go direct, so connections to this machine
                // are unaffected.
                if (host == null || host.equals("localhost") || host.startsWith("127.")) {
                    return Collections.singletonList(Proxy.NO_PROXY);
                }
                // socket URIs get a SOCKS proxy and all others an HTTP one, both aimed at port 9
                // on 127.0.0.1.
                Proxy.Type type = "socket".equals(uri.getScheme()) ? Proxy.Type.SOCKS : Proxy.Type.HTTP;
                return Collections.singletonList(new Proxy(type, new InetSocketAddress("127.0.0.1", 9)));
            }

            // Failed connections are left to the caller; nothing is done here.
            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
    }

    private Application app;
    private NotificationManager notifications;
    private MyPushIntentService service;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Builds the service and runs its onCreate before each test.
        service = Robolectric.buildService(MyPushIntentService.class).create().get();
        // Finishes activities that earlier tests left in the app's own activity stack.
        AppUiManager.getInstance().finishAllActivity();
    }

    private Intent push(String custom) {
        // The custom value is nested as a JSON string, so its quotes are escaped before splicing:
        // {"type":"2","id":7} becomes {\"type\":\"2\",\"id\":7}.
        service.onMessage(app, new Intent().putExtra("body", "{\"msg_id\":\"m-1\",\"display_type\":\"custom\",\"body\":"
                + "{\"title\":\"上新\",\"text\":\"看看\",\"ticker\":\"上新\",\"custom\":\"" + custom.replace("\"", "\\\"") + "\"}}"));
        // A null notification means none was shown, and the helper then returns null instead of an
        // Intent.
        Notification shown = shadowOf(notifications).getNotification(100);
        // The saved Intent of the notification's PendingIntent is the one a tap would launch.
        return shown == null ? null : shadowOf(shown.contentIntent).getSavedIntent();
    }

    @Test
    public void pushIsShownAndItsTapOpensTheScreenOfItsType() {
        // Type 2 opens SelectProductUI with the id under id; type 1 opens ProductMixActivity with
        // the id under ids.
        Intent target = push("{\"type\":\"2\",\"id\":7}");
        assertEquals("com.Jalrelin.fitting.user.brand.activity.SelectProductUI", target.getComponent().getClassName());
        assertEquals(7, target.getIntExtra("id", 0));

        target = push("{\"type\":\"1\",\"id\":8}");
        assertEquals("com.Jalrelin.fitting.user.brand.activity.ProductMixActivity", target.getComponent().getClassName());
        assertEquals(8, target.getIntExtra("ids", 0));

        // Type 5 targets the splash screen.
        target = push("{\"type\":\"5\",\"id\":0}");
        assertEquals("com.Jalrelin.fitting.user.SplashActivity", target.getComponent().getClassName());
    }

    @Test
    public void pushOfAnUnknownTypeOpensTheApp() {
        assertEquals("com.Jalrelin.fitting.user.SplashActivity", push("{\"type\":\"4\",\"id\":0}").getComponent().getClassName());
    }

    @Test
    public void articlePushOpensItsArticle() {
        // Type 3 targets NewDetailActivity; started with that Intent, it starts H5UI with the id
        // as the Gid string.
        Activity detail = Robolectric.buildActivity(NewDetailActivity.class, push("{\"type\":\"3\",\"id\":9}")).setup().get();
        Intent article = shadowOf(detail).getNextStartedActivity();
        assertEquals(H5UI.class.getName(), article.getComponent().getClassName());
        assertEquals("9", article.getStringExtra("Gid"));
    }

    @Test
    public void malformedBodyOrCustomShowsNothing() {
        // A body that is not JSON and an Intent with no body must return without throwing; after
        // them and a custom without an id, no notification 100 exists, so push returns null.
        service.onMessage(app, new Intent().putExtra("body", "not json"));
        service.onMessage(app, new Intent());
        assertNull(push("{\"type\":\"2\"}"));
    }
}
