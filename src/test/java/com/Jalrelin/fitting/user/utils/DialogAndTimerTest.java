/*
 * Covers several small helpers: the option and action sheets from DialogUtils, the
 * verification-code countdown, JsActionResolver and DateFormats. The sheet tests count the option
 * rows and tap them. The timer test moves the main looper's clock forward with ShadowLooper, so
 * the countdown runs without real waiting. The rest are direct input-to-output checks.
 */
package com.Jalrelin.fitting.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DialogAndTimerTest {

    @Test
    public void optionSheetRunsTheTappedOptionAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] tapped = new String[1];
        // Each listener writes its own name into the shared array, so the test can tell which
        // option ran.
        View.OnClickListener camera = v -> tapped[0] = "camera";
        View.OnClickListener album = v -> tapped[0] = "album";

        // as the avatar screen asks: no title, two options, default cancel text
        Dialog dialog = DialogUtils.showSelectDialog(activity, "", "拍照", "从相册选择", "", camera, album);
        assertTrue(dialog.isShowing());
        // An empty title hides the title view, and an empty cancel text falls back to the default
        // cancel label.
        assertEquals(View.GONE, dialog.findViewById(R.id.core_dialog_title).getVisibility());
        LinearLayout options = dialog.findViewById(R.id.core_dialog_options);
        assertEquals(2, options.getChildCount());
        assertEquals("取消", ((TextView) dialog.findViewById(R.id.core_dialog_cancel)).getText().toString());

        // Tapping the second row runs the album listener and dismisses the sheet.
        options.getChildAt(1).performClick();
        assertEquals("album", tapped[0]);
        assertFalse(dialog.isShowing());

        // an empty option (delete, for non-authors) is left out; cancel runs nothing
        tapped[0] = null;
        // Two of the four option texts are empty, so only two rows are added.
        Dialog menu = DialogUtils.showActionDialog(activity, "", "评论", "举报", "", "", camera, album, camera);
        assertEquals(2, ((LinearLayout) menu.findViewById(R.id.core_dialog_options)).getChildCount());
        // Cancel dismisses the menu without running any option listener, which leaves tapped as
        // null.
        menu.findViewById(R.id.core_dialog_cancel).performClick();
        assertNull(tapped[0]);
        assertFalse(menu.isShowing());
    }

    @Test
    public void codeButtonCountsDownThenComesBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView button = new TextView(activity);
        button.setText("获取验证码");
        CountDownTimerHelper timer = new CountDownTimerHelper(button);

        timer.start();
        assertFalse(button.isEnabled());
        // After two simulated seconds the button shows a remaining time ending in "s". After 60
        // more seconds the timer is done, and the original text and the enabled state are back.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(button.getText().toString().endsWith("s"));
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("获取验证码", button.getText().toString());
        assertTrue(button.isEnabled());
    }

    @Test
    public void webCallKeysResolveToTheActionThatHandlesThem() {
        // Both resolve and resolveMethodName map a dotted web call key to a method name. Unknown
        // keys and null both give an empty string.
        assertEquals("getLoginInfo", JsActionResolver.resolve("User.GetLoginInfo"));
        assertEquals("anywhereJump", JsActionResolver.resolveMethodName("App.AnywhereJump"));
        assertEquals("", JsActionResolver.resolve("Article.NoSuchAction"));
        assertEquals("", JsActionResolver.resolve(null));
    }

    @Test
    public void serverDatesAreShownAsDays() {
        // formatDate joins the date parts with dots and format joins them with dashes, and both
        // drop the time. Text that is not a date, as in the last case, comes back unchanged.
        assertEquals("2020.01.31", DateFormats.formatDate("2020-01-31 08:00:00"));
        assertEquals("2020-01-31", DateFormats.format("2020-01-31T08:00:00"));
        assertEquals("昨天", DateFormats.format("昨天"));
    }
}
