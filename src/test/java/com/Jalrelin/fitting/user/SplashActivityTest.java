package com.Jalrelin.fitting.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.brand.activity.H5UI;
import com.Jalrelin.fitting.user.guidpages.GuidActivity;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.base.AppUiManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        // Started once before any test, so requests the splash makes during setup have a backend
        // to answer them.
        Backend.start();
    }

    @Test
    public void firstRunOpensTheGuideAfterThreeSeconds() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        // Just before three seconds nothing has started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // At 3100 ms in all the guide has started, which places the first-run delay between 2.9
        // and 3.1 seconds.
        assertEquals(GuidActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void laterRunWithoutAnAdOpensTheMainScreenAfterTwoSeconds() {
        // With this value stored the splash routes to the main screen instead of the guide.
        PrefsHelper.getInstance().put("frist", "2");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The extra 100 ms gives the two-second timer a margin to fire.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void adCountsDownAndIsSkipped() {
        PrefsHelper.getInstance().put("frist", "2");
        PrefsHelper.getInstance().put("showADImageUrl", "http://127.0.0.1:9/ad.png");
        // The countdown starts at 3, so after 1100 ms one second has gone and the label reads 2.
        PrefsHelper.getInstance().put("countTime", "3");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView count = splash.findViewById(R.id.start_skip_count_down);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.start_skip).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertEquals("2s 跳过", count.getText().toString());
        // The countdown has not run out, so the splash has not left on its own yet.
        assertNull(shadowOf(splash).getNextStartedActivity());
        // Tapping the countdown skips the ad: the main screen starts at once and the splash
        // finishes.
        count.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void adTappedWithoutATargetLeavesForTheMainScreen() {
        PrefsHelper.getInstance().put("frist", "2");
        PrefsHelper.getInstance().put("showADImageUrl", "http://127.0.0.1:9/ad.png");
        // An empty target means a tap on the ad has nowhere to go but the main screen.
        PrefsHelper.getInstance().put("jumpToNewHomeUrl", "");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.start_skip).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deepLinkToAnArticleOpensItAndKeepsTheSharer() throws Exception {
        Path data = Files.createTempDirectory("deeplink");
        // The token answer is copied from the default stub files, and the matching-page answer is
        // written here with gid article-1 and sharer share-1.
        Files.copy(Paths.get("stubs/backend/getAuthorizeToken.json"), data.resolve("getAuthorizeToken.json"));
        Files.write(data.resolve("GetMatchingWebpage.json"), ("{\"ObjectData\":{\"Status\":\"Success\",\"Data\":{"
                + "\"androidKey\":\"CompatibleWithTheChain\",\"isUserLogin\":\"否\","
                + "\"androidNewStr\":{\"htmlString\":\"http://127.0.0.1/a?gid=article-1&goToType=article\"},"
                + "\"ShareManage\":{\"ShareGid\":\"share-1\",\"SharePersonal\":\"someone\"}}},\"HasException\":false}")
                .getBytes(StandardCharsets.UTF_8));
        // Only this test sees these answers; the finally block clears the property so later tests
        // get the default files again.
        System.setProperty("fitting.backend.data", data.toString());
        try {
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.invalid/s/abc"));
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, link).setup().get();
            // The start follows the network answer, so the test waits for it through Await rather
            // than moving the clock by a fixed time.
            Intent next = Await.value(Duration.ofMillis(10), () -> shadowOf(splash).getNextStartedActivity());
            assertEquals(H5UI.class.getName(), next.getComponent().getClassName());
            // The gid from the answer's htmlString reaches the article screen as its "Gid" extra.
            assertEquals("article-1", next.getStringExtra("Gid"));
            // The sharer's id is kept in the stored preferences under "ShareGid".
            assertEquals("share-1", PrefsHelper.getInstance().getString("ShareGid", ""));
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void pushExtrasAreHandedToTheMainScreen() {
        // no main screen left open by another test: the splash would route the push itself
        AppUiManager.getInstance().finishAllActivity();
        PrefsHelper.getInstance().put("frist", "2");
        // A push arrives as a JSON string under the "rc" extra.
        Intent push = new Intent().putExtra("rc", "{\"targetId\":\"t1\",\"conversationType\":\"PRIVATE\",\"ext\":\"e1\"}");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, push).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // After the usual two seconds the main screen receives the same JSON under "rcContent".
        assertTrue(main.getStringExtra("rcContent").contains("\"targetId\":\"t1\""));
    }

    @Test
    public void versionFileChoosesTheLauncherIcon() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        PackageManager pm = splash.getPackageManager();
        ComponentName normal = new ComponentName(splash, "com.Jalrelin.fitting.user.normal");
        // The switch is made after the version answer comes back, so the test waits until the
        // normal alias is enabled.
        Await.until(() -> pm.getComponentEnabledSetting(normal) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
        // the stand-in's version file names "ic_launcher" for this version
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(normal));
        // The other three launcher aliases stay disabled, leaving the normal icon as the only
        // entry.
        for (String other : new String[]{"special", "necessities", "2021newyears"}) {
            assertEquals(PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                    pm.getComponentEnabledSetting(new ComponentName(splash, "com.Jalrelin.fitting.user." + other)));
        }
    }

    @Test
    public void launcherShowsOneEntryAfterTheIconSwitch() throws Exception {
        Path data = Files.createTempDirectory("icon");
        // The default Version.json is copied with its icon name changed from ic_launcher to
        // 2021_Icon.
        Files.write(data.resolve("Version.json"), new String(Files.readAllBytes(Paths.get("stubs/backend/Version.json")),
                StandardCharsets.UTF_8).replace("ic_launcher", "2021_Icon").getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            PackageManager pm = splash.getPackageManager();
            ComponentName newYears = new ComponentName(splash, "com.Jalrelin.fitting.user.2021newyears");
            // the switch's last step for 2021_Icon
            Await.until(() -> pm.getComponentEnabledSetting(newYears) == PackageManager.COMPONENT_ENABLED_STATE_DISABLED);
            List<ResolveInfo> entries = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN)
                    .addCategory(Intent.CATEGORY_LAUNCHER).setPackage(splash.getPackageName()), 0);
            // After the switch exactly one launcher entry is left, and it is the "special" alias
            // with the app's label.
            assertEquals(1, entries.size());
            assertEquals("com.Jalrelin.fitting.user.special", entries.get(0).activityInfo.name);
            assertEquals("试衣到家", entries.get(0).loadLabel(pm).toString());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }
}
