/*
 * Checks the list of users who liked post "blog-1": the liker's name is shown, and unfollowing
 * asks for confirmation. The backend is started once, the row is bound by hand and its follow
 * button is clicked twice.
 */
package com.Jalrelin.fitting.user.mycritle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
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
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ZanListTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Test
    public void likersAreListedAndAFollowedOneAsksBeforeUnfollowing() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        // The post gid is passed under the key "BolgGid", spelled exactly as the screen reads it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ZanList.class).putExtra("BolgGid", "blog-1");
        ZanList activity = Robolectric.buildActivity(ZanList.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        // Creates and binds row 0 by hand, so its views can be read and clicked without a layout
        // pass.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        assertEquals("NickName 1", ((TextView) row.itemView.findViewById(R.id.tv_name)).getText().toString());

        // The first click goes through without any dialog. The second click, on the row that is
        // now followed, shows the confirmation dialog.
        row.itemView.findViewById(R.id.tv_look).performClick();
        assertNull(ShadowDialog.getLatestDialog());
        row.itemView.findViewById(R.id.tv_look).performClick();
        assertEquals("确认不再关注吗？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
    }
}
