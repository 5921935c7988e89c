/*
 * Checks that the follow icon on a post row in PersonDynamicFragment changes the author's relation
 * on the bound blog item. The fragment is attached to a ScanJumpActivity, and the test waits for
 * the list to fill, then clicks the row's follow icon twice. The first click must switch the
 * relation at once. The second must only open a confirmation dialog, and the relation changes back
 * only after the dialog's confirm button is clicked.
 */
package com.Jalrelin.fitting.user.ideacity.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import com.Jalrelin.fitting.user.ideacity.activity.ScanJumpActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.ideacity.GetCreativityCityBlogsBean;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class PersonDynamicFragmentTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /** Follow switches at once; taking it back asks first and resets the row. */
    @Test
    public void followAndUnfollowTheAuthorOfAPost() throws Exception {
        // Preferences must be ready before the host or the fragment reads them, so this runs ahead
        // of building the activity.
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        ScanJumpActivity host = Robolectric.buildActivity(ScanJumpActivity.class).setup().get();
        PersonDynamicFragment fragment = new PersonDynamicFragment();
        Bundle args = new Bundle();
        args.putString("mGid", "00000000-0000-0000-0000-000000000001");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so getView() on the next line already
        // returns the inflated layout.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.getView().findViewById(R.id.listView);
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // The row is built straight from the adapter instead of being read from the ListView,
        // which has no laid-out children here; its click handlers act on the item at position 0.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Blog 1", ((TextView) row.findViewById(R.id.content_tv)).getText().toString());
        // The assertions read this model object, so they check the state that the row's handlers
        // changed rather than the icon.
        GetCreativityCityBlogsBean.ObjectDataBean.ReturnObjectBean blog =
                (GetCreativityCityBlogsBean.ObjectDataBean.ReturnObjectBean) list.getAdapter().getItem(0);

        row.findViewById(R.id.iv_focus).performClick();
        assertEquals("已关注", blog.getCreateUser().getRelation());

        // Now that the author is followed, the same icon asks for confirmation, and the relation
        // must keep its followed value while the dialog is open.
        row.findViewById(R.id.iv_focus).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("已关注", blog.getCreateUser().getRelation());
        dialog.findViewById(R.id.btn_determine).performClick();
        assertEquals("未关注", blog.getCreateUser().getRelation());
    }
}
