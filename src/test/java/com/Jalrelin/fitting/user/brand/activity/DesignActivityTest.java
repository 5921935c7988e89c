/*
 * Opens the shop showcase screen from the brand entry point and checks the title, the like and
 * collect controls, the back navigation, and an empty showcase answer. The ISLOGIN pref decides
 * whether the like goes through or the user is sent to sign in. The empty-answer case redirects
 * backend data through a system property that is cleared in finally.
 */
package com.Jalrelin.fitting.user.brand.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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

/** A shop's showcases, opened from the street tab: the panel shows the image, a like is counted (login first), back returns to the shop. */
@RunWith(RobolectricTestRunner.class)
public class DesignActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void showcaseIsShownLikedAndBackReturnsToTheShop() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // Marking the user as logged in lets the like reach the backend instead of opening the
        // sign-in screen, which the last test shows happens when ISLOGIN is "false".
        PrefsHelper.getInstance().put("ISLOGIN", "true", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesignActivity.class)
                .putExtra("id", "shop-1").putExtra("brandUrl", "http://127.0.0.1/logo.png")
                .putExtra("groupId", "00000000-0000-0000-0000-000000000001").putExtra("startName", "brand");
        final DesignActivity activity = Robolectric.buildActivity(DesignActivity.class, intent).setup().get();
        final TextView title = activity.findViewById(R.id.desgin_title_tv);
        // The tap sits inside the condition, so it is repeated on every check until the title is
        // filled, which retries any tap made before the showcase data arrived.
        Await.until(() -> {
            activity.findViewById(R.id.desgin_s_iv).performClick();
            return title.getText().length() > 0;
        });
        assertEquals("GroupTitle 1", title.getText().toString());

        final TextView like = activity.findViewById(R.id.cl_tv_f_bottom);
        assertEquals("点赞", like.getText().toString());
        activity.findViewById(R.id.like_click_ll_bottom).performClick();
        // The like label changes from 点赞 to 已点赞 only after the backend has answered the like.
        Await.until(() -> "已点赞".equals(like.getText().toString()));
        assertEquals("已点赞", like.getText().toString());

        activity.findViewById(R.id.page_header_back_iv).performClick();
        // With startName "brand", back starts BrandActivity carrying the id extra as brandGid,
        // instead of only finishing this screen.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("shop-1", next.getStringExtra("brandGid"));
    }

    @Test
    public void brandWithNoShowcasesOpensWithoutCrashing() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("showcase");
        // The showcase answer succeeds but has an empty ObjectData array.
        java.nio.file.Files.write(data.resolve("getShowCase.json"),
                "{\"ObjectData\":[],\"ActivityStatus\":\"Success\",\"HasException\":false}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesignActivity.class)
                    .putExtra("id", "shop-1").putExtra("groupId", "group-1").putExtra("startName", "brand");
            DesignActivity activity = Robolectric.buildActivity(DesignActivity.class, intent).setup().get();
            // the guide is shown once the (empty) answer has been handled
            Await.until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.app.AlertDialog);
            // The screen must stay open on an empty answer.
            assertEquals(false, activity.isFinishing());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void collectingAsksALoggedOutUserToLogIn() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // A logged-out user taps collect, which must lead to sign-in.
        PrefsHelper.getInstance().put("ISLOGIN", "false", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DesignActivity.class).putExtra("id", "shop-1");
        DesignActivity activity = Robolectric.buildActivity(DesignActivity.class, intent).setup().get();
        activity.findViewById(R.id.collection_tv_rl_bottom).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.Jalrelin.fitting.user.login.activity.SignActivity", next.getComponent().getClassName());
        // The default passed here is true, so the assertion only holds if the screen explicitly
        // set isNeedReturnHome to false.
        assertEquals(false, next.getBooleanExtra("isNeedReturnHome", true));
    }
}
