/*
 * Runs FavoriteHelper and ShareDialog against the local backend, which is started once for the
 * class. Before each test, setUp stores a user gid in preferences and builds a host activity. Both
 * flows finish asynchronously, so each test waits with Await.until for the result it then checks.
 */
package com.Jalrelin.fitting.user.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.TextView;

import com.Jalrelin.fitting.user.entities.brand.ProdGroupListBean;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.service.Await;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ShareAndFavoriteTest {
    private Activity activity;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.getInstance().put("app_user_gid", "user-1", true);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void collectingASuitMarksItAndCountsIt() throws Exception {
        final ProdGroupListBean.ProdGroupBean suit = new ProdGroupListBean.ProdGroupBean();
        // The suit starts as not collected, with a count of four.
        suit.setIsHaveColl("否");
        suit.setCollNumber(4);
        TextView state = new TextView(activity);
        TextView count = new TextView(activity);

        FavoriteHelper.addFavorite(new BaseLoader(), activity, "收藏", "套装收藏", state, suit, count, "", "搭配分享");
        // The wait ends once the helper marks the suit as collected. The state text, the count
        // view and the bean's count must then all show the new total of five.
        Await.until(() -> "是".equals(suit.getIsHaveColl()));

        assertEquals("已收藏", state.getText().toString());
        assertEquals("5", count.getText().toString());
        assertEquals(5, suit.getCollNumber());
    }

    @Test
    public void sharingAsksForTheLinkThenOffersTheBoard() throws Exception {
        // The share board appears only after an asynchronous step, so the test waits for the alert
        // dialog to exist.
        new ShareDialog(activity, "购物清单", "", "gid-1", "标题", "说明", "", "").show();
        Await.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(board);
        assertTrue(board.isShowing());
        // The board is expected to list three targets.
        assertEquals(3, board.getListView().getAdapter().getCount());
    }
}
