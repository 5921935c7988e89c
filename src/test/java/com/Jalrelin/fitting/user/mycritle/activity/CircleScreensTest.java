/*
 * Drives the circle screens: choosing circles and then a tag before a post, publishing a post, the
 * friends and recommendation pages, the QR code and a scanned share. The backend is started once
 * and the preferences helper is initialized before each test. Several tests write JSON reply files
 * named after endpoints into a temp directory, set "fitting.backend.data" to that directory, and
 * clear the property in finally so later tests get the default replies again. Navigation is
 * checked through the intents recorded by Robolectric's activity shadow, and toast() reads back
 * the last toast's message.
 */
package com.Jalrelin.fitting.user.mycritle.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.discover.activity.BlogMainShowActivity;
import com.Jalrelin.fitting.user.entities.mycritle.UserFashionTagsBeanX;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CircleScreensTest {

    /**
     * Gid of the first circle in the default reply. The choose-circle test expects it back as the
     * "gids" extra, and the tag tests pass it in.
     */
    private static final String TAG = "00000000-0000-0000-0000-000000000001";

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void chosenCirclesGoOnToTheNextStepAndUnchosenOnesDoNot() throws Exception {
        // "key" names the screen the flow ends on, and it is carried forward to each step.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChooseCritcleActivity.class).putExtra("key", "ReleaseNewsUI");
        ChooseCritcleActivity choose = Robolectric.buildActivity(ChooseCritcleActivity.class, intent).setup().get();
        // With this key the skip button is shown.
        assertEquals(View.VISIBLE, choose.findViewById(R.id.tv_jump).getVisibility());
        GridView grid = choose.findViewById(R.id.MyGridView);
        // The grid fills from an asynchronous reply, so the test waits for at least one cell.
        Await.until(() -> grid.getAdapter().getCount() > 0);
        // Row 0 is built straight from the adapter instead of from the laid-out grid, so its click
        // reaches the adapter's listener without a layout pass.
        View tag = grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv);

        tag.performClick();
        choose.findViewById(R.id.tv_laststep).performClick();
        // getNextStartedActivity removes the intent it returns, so the null check further down
        // sees only activities started after this point.
        Intent next = shadowOf(choose).getNextStartedActivity();
        assertEquals(CritclechooseTwoActivitycopy.class.getName(), next.getComponent().getClassName());
        // With a single circle chosen, "gids" holds just that gid and nothing else.
        assertEquals(TAG, next.getStringExtra("gids"));
        assertEquals("ReleaseNewsUI", next.getStringExtra("key"));

        // A second click on the same tag unselects it. With nothing chosen, the next step must
        // start no activity.
        tag.performClick();
        choose.findViewById(R.id.tv_laststep).performClick();
        assertNull(shadowOf(choose).getNextStartedActivity());
    }

    @Test
    public void circleHomeOpensFriendSearch() {
        MyAcitleMainActivity circle = Robolectric.setupActivity(MyAcitleMainActivity.class);
        circle.findViewById(R.id.iv_go_search).performClick();
        // The search icon on the circle home screen opens the friend search.
        assertEquals(SearchFriendActivity.class.getName(), shadowOf(circle).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns "" when no toast has been shown since the last reset, otherwise the text of the
     * toast's standard message view. Tests set WinToast.result to null before an action so that
     * the text belongs to that action.
     */
    private static String toast() {
        return WinToast.result == null ? "" : ((TextView) WinToast.result.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void theCurrentTagNeedsOneChosenAndThenOpensThePublishing() throws Exception {
        // One circle is passed in "lists", and its gid is also passed in "gids".
        UserFashionTagsBeanX circle = new UserFashionTagsBeanX();
        circle.setGid(TAG);
        circle.setName("街拍");
        java.util.ArrayList<UserFashionTagsBeanX> circles = new java.util.ArrayList<>();
        circles.add(circle);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CritclechooseTwoActivitycopy.class)
                .putExtra("key", "ReleaseNewsUI").putExtra("gids", TAG).putExtra("lists", circles);
        CritclechooseTwoActivitycopy choose = Robolectric.buildActivity(CritclechooseTwoActivitycopy.class, intent).setup().get();
        // With the ReleaseNewsUI key the tag area ll_citys becomes visible once loading is done.
        Await.until(() -> choose.findViewById(R.id.ll_citys).getVisibility() == View.VISIBLE);

        WinToast.result = null;
        // Pressing next with no tag chosen shows a toast and starts nothing.
        choose.findViewById(R.id.tv_laststep).performClick();
        assertEquals("你还没有选择需要显示的标签", toast());
        assertNull(shadowOf(choose).getNextStartedActivity());

        RecyclerView list = choose.findViewById(R.id.youcritle);
        // Builds and binds the holder for position 0 by hand, so the tag can be clicked without
        // laying out the list.
        RecyclerView.ViewHolder tag = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(tag, 0);
        tag.itemView.findViewById(R.id.tv).performClick();
        // The chosen tag's name is shown in tv_crilc.
        assertEquals("街拍", ((TextView) choose.findViewById(R.id.tv_crilc)).getText().toString());
        choose.findViewById(R.id.tv_laststep).performClick();
        assertEquals(ReleaseNewsUIcopy.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        // Going on to the publishing screen also finishes this screen.
        assertTrue(choose.isFinishing());
    }

    @Test
    public void theCurrentTagScreenWorksWithoutCirclesOrCityTags() throws Exception {
        // An empty "gids" and no "lists" extra: the screen must still open, and its back button
        // must finish it.
        Intent bare = new Intent(RuntimeEnvironment.getApplication(), CritclechooseTwoActivitycopy.class).putExtra("key", "ReleaseNewsUI").putExtra("gids", "");
        CritclechooseTwoActivitycopy empty = Robolectric.buildActivity(CritclechooseTwoActivitycopy.class, bare).setup().get();
        empty.findViewById(R.id.back_iv).performClick();
        assertTrue(empty.isFinishing());

        UserFashionTagsBeanX circle = new UserFashionTagsBeanX();
        circle.setGid(TAG);
        circle.setName("街拍");
        java.util.ArrayList<UserFashionTagsBeanX> circles = new java.util.ArrayList<>();
        circles.add(circle);
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("tags");
        // One certified tag is served for this run only. With the PersonalCenterUI key the screen
        // waits for ll_Hk instead of ll_citys.
        java.nio.file.Files.write(data.resolve("GetFashionTags.json"), ("{\"ObjectData\":{\"UserFashionTags\":[{\"Name\":\"达人\",\"Certified\":\"是\",\"Gid\":\"cert-1\"}]},"
                + "\"HasException\":false}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), CritclechooseTwoActivitycopy.class)
                    .putExtra("key", "PersonalCenterUI").putExtra("gids", TAG).putExtra("lists", circles);
            CritclechooseTwoActivitycopy choose = Robolectric.buildActivity(CritclechooseTwoActivitycopy.class, intent).setup().get();
            Await.until(() -> choose.findViewById(R.id.ll_Hk).getVisibility() == View.VISIBLE);
            RecyclerView list = choose.findViewById(R.id.youcritle);
            RecyclerView.ViewHolder tag = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(tag, 0);
            tag.itemView.findViewById(R.id.tv).performClick();
            choose.findViewById(R.id.tv_laststep).performClick();
            // With the PersonalCenterUI key the next step ends on PersonalCenterUI instead of the
            // publishing screen.
            assertEquals(com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void publishingNeedsALoginRefusesAnEmptyPostAndPublishesAText() throws Exception {
        // While signed out, send opens the sign-in screen instead of publishing.
        PrefsHelper.getInstance().save("ISLOGIN", "false", true);
        ReleaseNewsUIcopy release = Robolectric.setupActivity(ReleaseNewsUIcopy.class);
        release.findViewById(R.id.send_rl).performClick();
        assertEquals(com.Jalrelin.fitting.user.login.activity.SignActivity.class.getName(), shadowOf(release).getNextStartedActivity().getComponent().getClassName());
        PrefsHelper.getInstance().save("ISLOGIN", "true", true);
        // Once signed in, sending with an empty text is refused with a toast and no wait, so the
        // check happens inside the click.
        WinToast.result = null;
        release.findViewById(R.id.send_rl).performClick();
        assertEquals("您还没有输入内容哦~~~", toast());

        ((TextView) release.findViewById(R.id.edt_fs_et)).setText("今天的穿搭");
        release.findViewById(R.id.send_rl).performClick();
        // Publishing is asynchronous. The screen finishes when the reply arrives and then the blog
        // screen has been started.
        Await.until(release::isFinishing);
        assertEquals(BlogMainShowActivity.class.getName(), shadowOf(release).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myCircleListsFriendsWhoOpenAChatAndRecommendedPeople() throws Exception {
        MyAcitleMainActivity circle = Robolectric.setupActivity(MyAcitleMainActivity.class);
        android.support.v4.app.Fragment friendsPage = null;
        android.support.v4.app.Fragment recommendPage = null;
        // The two pages are found by type among the activity's attached fragments, not by their
        // position.
        for (android.support.v4.app.Fragment f : circle.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.Jalrelin.fitting.user.mycritle.fragement.FriendsFragment) friendsPage = f;
            if (f instanceof com.Jalrelin.fitting.user.mycritle.fragement.RecommendFriendFragment) recommendPage = f;
        }
        RecyclerView friendList = friendsPage.getView().findViewById(R.id.rv_friends);
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> friends = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) friendList.getAdapter();
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> recommended = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((RecyclerView) recommendPage.getView().findViewById(R.id.rv_recommend_friend)).getAdapter();
        // Each default reply holds one row.
        Await.until(() -> friends.getData().size() == 1 && recommended.getData().size() == 1);

        // Waits for layout as well as data, so there is a row view to click.
        Await.until(() -> friendList.getChildCount() == 1);
        friendList.getChildAt(0).performClick();
        Intent chat = shadowOf(circle).getNextStartedActivity();
        // The chat is opened through a URI whose path is /conversation/private and whose targetId
        // query is the friend's gid.
        assertEquals("/conversation/private", chat.getData().getPath());
        assertEquals(TAG, chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void myCircleRefreshedToNoFriendsOrRecommendationsShowsNoOldRows() throws Exception {
        MyAcitleMainActivity circle = Robolectric.setupActivity(MyAcitleMainActivity.class);
        com.Jalrelin.fitting.user.mycritle.fragement.FriendsFragment friendsPage = null;
        com.Jalrelin.fitting.user.mycritle.fragement.RecommendFriendFragment recommendPage = null;
        for (android.support.v4.app.Fragment f : circle.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.Jalrelin.fitting.user.mycritle.fragement.FriendsFragment) friendsPage = (com.Jalrelin.fitting.user.mycritle.fragement.FriendsFragment) f;
            if (f instanceof com.Jalrelin.fitting.user.mycritle.fragement.RecommendFriendFragment) recommendPage = (com.Jalrelin.fitting.user.mycritle.fragement.RecommendFriendFragment) f;
        }
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> friends = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((RecyclerView) friendsPage.getView().findViewById(R.id.rv_friends)).getAdapter();
        com.chad.library.adapter.base.BaseQuickAdapter<?, ?> recommended = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>)
                ((RecyclerView) recommendPage.getView().findViewById(R.id.rv_recommend_friend)).getAdapter();
        Await.until(() -> friends.getData().size() == 1 && recommended.getData().size() == 1);

        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("nobody");
        // Empty replies for both lists. After both reloads, rows loaded earlier must be gone from
        // both adapters.
        java.nio.file.Files.write(data.resolve("GetNewAddressBookList.json"), "{\"ObjectData\":{\"ReturnObject\":[]},\"HasException\":false}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        java.nio.file.Files.write(data.resolve("GetRecommendCustomer.json"), "{\"ObjectData\":[],\"HasException\":false}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            // The reloads are called directly, with no user action, while the override directory
            // is in force.
            friendsPage.loadFriends();
            recommendPage.loadRecommendations();
            Await.until(() -> friends.getData().isEmpty() && recommended.getData().isEmpty());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void myCircleShowsMyCodeAndAScannedProductShareOpensTheProduct() throws Exception {
        MyAcitleMainActivity circle = Robolectric.setupActivity(MyAcitleMainActivity.class);
        circle.findViewById(R.id.tv_qr_code).performClick();
        // The QR code entry opens MyCodeUI.
        assertEquals(com.Jalrelin.fitting.user.discover.activity.MyCodeUI.class.getName(), shadowOf(circle).getNextStartedActivity().getComponent().getClassName());

        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("scan");
        // A share reply whose htmlString carries gid=p-1 and goToType=product, with share gid s-1.
        java.nio.file.Files.write(data.resolve("GetMatchingWebpage.json"), ("{\"ObjectData\":{\"Status\":\"Success\",\"Data\":{\"ShareManage\":{\"ShareGid\":\"s-1\",\"SharePersonal\":\"other\"},"
                + "\"androidKey\":\"CompatibleWithTheChain\",\"androidNewStr\":{\"htmlString\":\"http://127.0.0.1/p?gid=p-1&goToType=product\"}}},\"HasException\":false}").getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            circle.findViewById(R.id.tv_scan).performClick();
            Intent scanner = shadowOf(circle).getNextStartedActivity();
            assertEquals(com.Jalrelin.fitting.user.brand.activity.ScanActivity.class.getName(), scanner.getComponent().getClassName());
            // Hands the scanner result back as RESULT_OK, the way the scan screen would return it.
            shadowOf(circle).receiveResult(scanner, android.app.Activity.RESULT_OK,
                    new Intent().putExtra("SCAN_RESULT", "http://127.0.0.1/s/abc"));
            // Handling the scanned link ends with this screen finishing, so the test waits for
            // that before it checks the intent.
            Await.until(circle::isFinishing);
        } finally {
            System.clearProperty("fitting.backend.data");
        }
        Intent product = shadowOf(circle).getNextStartedActivity();
        assertEquals(com.Jalrelin.fitting.user.brand.activity.SelectProductUI.class.getName(), product.getComponent().getClassName());
        // The product Gid comes from the gid query of htmlString, and the share gid is kept in
        // preferences under "ShareGid".
        assertEquals("p-1", product.getStringExtra("Gid"));
        assertEquals("s-1", PrefsHelper.getInstance().getString("ShareGid", ""));
    }
}
