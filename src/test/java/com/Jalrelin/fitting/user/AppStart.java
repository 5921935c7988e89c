package com.Jalrelin.fitting.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.tencent.smtt.sdk.QbSdk;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Backend;

/**
 * The app's start, with Robolectric as its host (README "Start"): starts the backend stand-in,
 * launches the manifest's launcher activity in the manifest's application, lets the splash
 * screen's timers run, follows the activities each screen starts and prints what each screen
 * shows. On a first run that is the splash, the guide, then the main screen, whose four tabs are
 * opened in turn; "Mine" asks for a login first, done there with an SMS code.
 * Run: mvn -B -ntp test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /** The activities of the task, top last, each driven through its lifecycle. */
    private final Deque<ActivityController<? extends Activity>> task = new ArrayDeque<>();
    private int toastsSeen;

    /** Before the application is made, so the app's setting names the stand-in's port. */
    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void start() throws Exception {
        String backend = Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        say("backend stand-in on " + backend + ", application " + app.getClass().getName());
        goOnline(app);

        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(launch, 0);
        ActivityInfo info = launchers.get(0).activityInfo;
        open(launch.setClassName(app, info.targetActivity != null ? info.targetActivity : info.name));

        // splash -> guide (first run) or main, on the splash screen's own timers
        follow(10000);
        if (top().getClass().getSimpleName().equals("GuidActivity")) {
            ViewPager pager = find(top().getWindow().getDecorView(), ViewPager.class);
            for (int page = 1; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page, false);
                idle(300);
                say("  guide page " + (page + 1) + ": " + texts(top()));
            }
            click("imJump");
            follow(3000);
        }
        if (!top().getClass().getSimpleName().equals("MainActivity")) {
            say("stopped: no main screen");
            return;
        }
        Activity main = top();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View root = dialog.getWindow().getDecorView();
            say("  dialog: " + String.join(" | ", texts(root, true)));
            View agree = root.findViewById(id("tv_agree"));
            if (agree != null) {
                agree.performClick();
                idle(500);
            }
        }
        List<RadioButton> tabs = new ArrayList<>();
        collect(main.getWindow().getDecorView(), RadioButton.class, tabs);
        for (RadioButton tab : tabs) {
            tab.performClick();
            idle(2000);
            say("-- tab \"" + tab.getText() + "\": " + texts(main));
            toasts();
            if (follow(1500) && top().getClass().getSimpleName().equals("SignActivity")) {
                loginBySmsCode();
                tab.performClick();
                idle(2000);
                say("-- tab \"" + tab.getText() + "\" after login: " + texts(main));
                toasts();
            }
        }
    }

    /** On the login screen: phone number, code, log in; the login screen then closes. */
    private void loginBySmsCode() {
        type("et_account_phone", "13800000000");
        click("tv_get_verify_code");
        idle(1500);
        type("et_verify_code", "123456");
        click("btn_login");
        say("  logging in by SMS code: " + texts(top()));
        idle(3000);
        toasts();
        if (!top().isFinishing()) {
            top().finish();
        }
        back();
    }

    /** Runs the looper until the top screen starts another one; shows it. */
    private boolean follow(long maxMillis) throws Exception {
        for (long t = 0; t < maxMillis; t += 100) {
            idle(100);
            Intent next = shadowOf(top()).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                open(next);
                return true;
            }
        }
        return false;
    }

    /** Starts an activity above the top one (which goes to the background, or away if finishing). */
    private void open(Intent intent) throws Exception {
        ActivityController<? extends Activity> below = task.peekLast();
        if (below != null) {
            below.pause().stop();
            if (below.get().isFinishing()) {
                below.destroy();
                task.removeLast();
            }
        }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        task.addLast(Robolectric.buildActivity(type, intent).setup());
        idle(1500);
        say("== " + top().getClass().getSimpleName() + ": " + texts(top()));
        toasts();
    }

    /** The top activity has finished: it goes, the one below comes back. */
    private void back() {
        task.removeLast().pause().stop().destroy();
        ActivityController<? extends Activity> below = task.peekLast();
        if (below != null) {
            below.restart().resume();
            idle(500);
        }
    }

    private Activity top() {
        return task.getLast().get();
    }

    private static void goOnline(Context context) {
        // X5 would otherwise ask its maker's host once the network reads as connected
        Map<String, Object> settings = new HashMap<>();
        settings.put("KEY_SET_SENDREQUEST_AND_UPLOAD", "false");
        QbSdk.initTbsSettings(settings);
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Runs the main looper for this long, giving the network threads time to answer. */
    private static void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private int id(String name) {
        Context app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    private View byId(String name) {
        List<View> views = new ArrayList<>();
        collect(top().getWindow().getDecorView(), View.class, views);
        for (View v : views) {
            if (v.getId() == id(name) && v.isShown()) {
                return v;
            }
        }
        return null;
    }

    private void click(String name) {
        View v = byId(name);
        if (v != null) {
            v.performClick();
        }
    }

    private void type(String name, String text) {
        View v = byId(name);
        if (v instanceof EditText) {
            ((EditText) v).setText(text);
        }
    }

    /** Prints the latest toast if one was shown since the last call. */
    private void toasts() {
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        if (shown.size() > toastsSeen) {
            toastsSeen = shown.size();
            // a toast's text set after it was made is kept by its shadow, the first one by its view
            String text = ShadowToast.getTextOfLatestToast();
            if ((text == null || text.isEmpty()) && ShadowToast.getLatestToast().getView() != null) {
                text = String.join(" ", texts(ShadowToast.getLatestToast().getView(), false));
            }
            say("  toast: " + text);
        }
    }

    /** The texts a user sees on the screen: shown text views, and the hints of empty fields. */
    private static String texts(Activity activity) {
        return String.join(" | ", texts(activity.getWindow().getDecorView(), true));
    }

    private static List<String> texts(View root, boolean shownOnly) {
        List<TextView> views = new ArrayList<>();
        collect(root, TextView.class, views);
        List<String> out = new ArrayList<>();
        for (TextView v : views) {
            if (shownOnly && !v.isShown()) {
                continue;
            }
            CharSequence text = v.getText();
            if ((text == null || text.length() == 0) && v.getHint() != null) {
                text = "[" + v.getHint() + "]";
            }
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        return out;
    }

    private static <T> T find(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(root, type, found);
        return found.isEmpty() ? null : found.get(0);
    }

    private static <T> void collect(View view, Class<T> type, List<? super T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                // of a pager's pages only the one on screen
                if (view instanceof ViewPager && child.getLeft() != view.getScrollX() && type != View.class) {
                    continue;
                }
                collect(child, type, out);
            }
        }
    }

    private static void say(String line) {
        System.out.println(line);
    }
}
