/*
 * Walks the creative-city screens under Robolectric against the local backend. It covers the city
 * list fragment hosted in ScanJumpActivity, the city detail with its links to fans, pictures and
 * articles, the fan, liker and member lists with their follow buttons, and the event page. Each
 * test builds an activity, waits for the backend's answer to fill a list, then clicks a view and
 * checks the next started intent or the changed text or drawable. bind renders one RecyclerView
 * row by hand, and cityListIn attaches a CityFragment and waits for its rows, so the tests can
 * reach item views directly.
 */
package com.Jalrelin.fitting.user.ideacity.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.entities.ideacity.GetCreativityCityBlogsBean;
import com.Jalrelin.fitting.user.ideacity.fragment.CityFragment;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class CityDetailTest {
    /**
     * City gid passed as the "gid" argument or extra. The assertions expect this same value to
     * reach the detail, fan, picture and article screens opened from the city.
     */
    static final String GID = "00000000-0000-0000-0000-000000000001";

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Creates and binds a holder for one position without any layout pass. The FrameLayout only
     * supplies a parent and its context. Each call returns a new view, so the detail test binds
     * position 0 again after a click rather than reusing an earlier view.
     */
    static View bind(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(new FrameLayout(list.getContext()), list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    static CityFragment cityListIn(ScanJumpActivity host) throws Exception {
        CityFragment fragment = new CityFragment();
        android.os.Bundle args = new android.os.Bundle();
        args.putString("gid", GID);
        fragment.setArguments(args);
        // commitNow adds the fragment synchronously, so its view exists for the lookup that
        // follows.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView list = fragment.getView().findViewById(R.id.listView);
        // Returns only once the backend's answer has given the ListView an adapter with at least
        // one row.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        return fragment;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void cityListOpensTheCityDetail() throws Exception {
        ScanJumpActivity host = Robolectric.buildActivity(ScanJumpActivity.class).setup().visible().get();
        CityFragment fragment = cityListIn(host);
        ListView list = fragment.getView().findViewById(R.id.listView);
        Touch.tap(list.getChildAt(0).findViewById(R.id.rlall));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(City_DetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(GID, next.getStringExtra("gid"));
        // The expected name is the first city record's name from the backend data, passed on as
        // the "name" extra beside the gid.
        assertEquals("Name 1", next.getStringExtra("name"));

        // a followed city is unfollowed after asking, once the server agrees
        TextView follow = list.getChildAt(0).findViewById(R.id.guanzhu);
        // Tapping the follow text of a followed city opens a confirmation dialog. The text
        // switches to "关注" only after btn_determine is clicked and the backend answers, hence the
        // wait rather than an immediate assertion.
        Touch.tap(follow);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_determine).performClick();
        Await.until(() -> "关注".equals(follow.getText().toString()));
    }

    @Test
    public void aCityListRefreshTheServerCannotAnswerStopsTheSpinner() throws Exception {
        ScanJumpActivity host = Robolectric.buildActivity(ScanJumpActivity.class).setup().get();
        CityFragment fragment = cityListIn(host);
        ListView list = fragment.getView().findViewById(R.id.listView);
        // The replacement data directory holds only the token file copied from the stubs, so the
        // token request can still be answered while the city list request finds no data of its
        // own.
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("cities");
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/backend/getAuthorizeToken.json"), data.resolve("getAuthorizeToken.json"));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            com.quarero.baselibrary.widget.RefreshLayout refresh = fragment.getView().findViewById(R.id.refresh_view);
            refresh.setRefreshing(true);
            // onRefresh is called directly with the spinner already turned on, and the test passes
            // only once the unanswered reload turns it off again.
            fragment.onRefresh();
            Await.until(() -> !refresh.isRefreshing());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void cityDetailShowsTheCityAndLeadsToItsFansPicturesAndArticles() throws Exception {
        City_DetailActivity activity = Robolectric.buildActivity(City_DetailActivity.class,
                new Intent().putExtra("gid", GID).putExtra("name", "Name 1")).setup().get();
        // The header label shows the "name" extra as passed, without waiting for the backend.
        assertEquals("Name 1", ((TextView) activity.findViewById(R.id.page_header_lable_tv)).getText().toString());
        RecyclerView detail = activity.findViewById(R.id.rcy);
        // Rebinding position 0 on each poll picks up data that arrives later. The head row is
        // expected to show the city description from the backend.
        Await.until(() -> {
            View head = bind(detail, 0);
            return "Description 1".equals(((TextView) head.findViewById(R.id.tv_introduce_top)).getText().toString());
        });
        activity.findViewById(R.id.tvAllfuns).performClick();
        Intent fans = shadowOf(activity).getNextStartedActivity();
        assertEquals(FansActvity.class.getName(), fans.getComponent().getClassName());
        // FansActvity receives the city gid under "mGid", not "gid", which is also how the fans
        // test below starts it.
        assertEquals(GID, fans.getStringExtra("mGid"));

        bind(detail, 0).findViewById(R.id.rl_moreforpic).performClick();
        Intent pictures = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeatyPicActivity.class.getName(), pictures.getComponent().getClassName());
        assertEquals(GID, pictures.getStringExtra("gid"));
        // The article link sits on the row at position 1, not on the head row.
        bind(detail, 1).findViewById(R.id.img_moreforpic2).performClick();
        Intent articles = shadowOf(activity).getNextStartedActivity();
        assertEquals(CityArictleActivity.class.getName(), articles.getComponent().getClassName());
        assertEquals(GID, articles.getStringExtra("gid"));
    }

    @Test
    public void fansAreListedAndFollowedAtOnce() throws Exception {
        FansActvity activity = Robolectric.buildActivity(FansActvity.class, new Intent().putExtra("mGid", GID)).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        View row = bind(list, 0);
        assertEquals("NickName 1", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        ImageView follow = row.findViewById(R.id.tv_look);
        follow.performClick();
        // The drawable is checked right after the click with no wait, so the switch to
        // circle_already_follow must happen before any backend answer arrives.
        assertEquals(R.drawable.circle_already_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void likersAreListedAndFollowedAtOnce() {
        // The liker is built locally and passed as a Serializable ArrayList extra, so no backend
        // answer is needed to fill the row.
        GetCreativityCityBlogsBean.ObjectDataBean.ReturnObjectBean.TopLikeUsersBean liker = new GetCreativityCityBlogsBean.ObjectDataBean.ReturnObjectBean.TopLikeUsersBean();
        liker.setNickName("Ann");
        liker.setRelation("未关注");
        ZanListForCity activity = Robolectric.buildActivity(ZanListForCity.class,
                new Intent().putExtra("topLikeUsers", new ArrayList<>(Collections.singletonList(liker)))).setup().get();
        View row = bind((RecyclerView) activity.findViewById(R.id.list), 0);
        assertEquals("Ann", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        ImageView follow = row.findViewById(R.id.tv_look);
        follow.performClick();
        assertEquals(R.drawable.circle_already_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
        // The relation is read back from the local liker object, so this check relies on the
        // activity changing that same instance.
        assertEquals("已关注", liker.getRelation());
    }

    @Test
    public void membersAreListedAndUnfollowedAfterAsking() throws Exception {
        PersonNunActivity activity = Robolectric.buildActivity(PersonNunActivity.class, new Intent().putExtra("mGid", GID)).setup().get();
        RecyclerView list = activity.findViewById(R.id.list);
        Await.until(() -> list.getAdapter().getItemCount() == 1);
        View row = bind(list, 0);
        ImageView follow = row.findViewById(R.id.tv_look);
        // Members arrive already followed. Unfollowing needs the dialog's confirm button, and the
        // plus drawable is expected straight after it, without waiting.
        assertEquals(R.drawable.circle_already_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
        follow.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_determine).performClick();
        assertEquals(R.drawable.circle_plus_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void eventDetailLoadsItsPageAndAsksToSignInForThePocket() {
        XNewDetailActivity activity = Robolectric.buildActivity(XNewDetailActivity.class, new Intent()
                .putExtra("htmlString", "http://127.0.0.1:1/event").putExtra("Gid", GID)).setup().get();
        WebView web = activity.findViewById(R.id.web);
        assertEquals("http://127.0.0.1:1/event", shadowOf(web).getLastLoadedUrl());
        activity.findViewById(R.id.mLlTrialPocket).performClick();
        // This test stores no login, and the trial pocket is expected to lead to the sign-in
        // screen, which is named here by its class name string.
        assertEquals("com.Jalrelin.fitting.user.login.activity.SignActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
