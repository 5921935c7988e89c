/*
 * Builds a forced update dialog with CheckUpdate.Builder, then checks the version text, that the
 * content string is split into rows, and how the update button behaves when the later button is
 * hidden.
 */
package com.Jalrelin.fitting.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class CheckUpdateTest {

    @Test
    public void updateDialogListsTheChangesAndAForcedUpdateStaysOpen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous listener count clicks, because captured locals
        // must be effectively final.
        final int[] updates = new int[1];
        CheckUpdate.Builder builder = new CheckUpdate.Builder(activity)
                .setVersionName("V2.0.0").addContent("新增购物车;修复问题").setForceUpdate(true);
        builder.setOnButtonClickListener(new CheckUpdate.Builder.UpdateButtonListener() {
            @Override
            public void onUpdate() {
                updates[0]++;
            }

            @Override
            public void onLater() {
            }
        });
        builder.hideLaterButton().show();

        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("V2.0.0", ((TextView) dialog.findViewById(R.id.version_name_tv)).getText().toString());
        assertEquals(2, ((LinearLayout) dialog.findViewById(R.id.update_remind_dialog_lin_content)).getChildCount());

        TextView update = dialog.findViewById(R.id.update_remind_dialog_text_update);
        // In a forced update, one click calls onUpdate once, keeps the dialog open and disables
        // the button, so it cannot be tapped a second time.
        update.performClick();
        assertEquals(1, updates[0]);
        assertTrue(dialog.isShowing());
        assertFalse(update.isEnabled());
    }
}
