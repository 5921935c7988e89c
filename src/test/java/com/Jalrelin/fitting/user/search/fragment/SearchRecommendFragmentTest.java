/*
 * Tests SearchRecommendFragment hosted in DrawableFragmentTest.Host. Setup seeds the search
 * history with the single entry "shoes", replaces EventBus's default instance and registers the
 * test on it, then waits until the discovery grid holds one word. Clicks on discovery and history
 * words post KeywordSearchEvent, which onEvent records as "keyword/wordType" in searched. The
 * other cases check two things. After a failed page, a retry on the rv_guess_like grid asks for
 * that same page again. Destroying the host before the products arrive does not throw.
 */
package com.Jalrelin.fitting.user.search.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.database.business.SearchHistoryService;
import com.Jalrelin.fitting.user.entities.database.SearchHistoryBean;
import com.Jalrelin.fitting.user.search.adapter.GridProductAdapter;
import com.Jalrelin.fitting.user.service.AnswersInFlight;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.EventMessages;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SearchRecommendFragmentTest {

    /**
     * Events in the order they were posted, each as keyword and wordType joined by a slash.
     */
    private final List<String> searched = new ArrayList<>();
    private SearchHistoryService history;
    private View page;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    /**
     * With no threadMode, EventBus uses POSTING and delivers on the posting thread, here the main
     * thread inside performClick. So searched is already filled when the click returns.
     */
    @Subscribe
    public void onEvent(EventMessages.KeywordSearchEvent event) {
        searched.add(event.keyword + "/" + event.wordType);
    }

    @Before
    public void openWithOneSearchInHistory() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        history = new SearchHistoryService(RuntimeEnvironment.getApplication());
        // Clears first so the history holds exactly one entry, whatever earlier cases stored.
        history.deleteAll();
        SearchHistoryBean saved = new SearchHistoryBean();
        saved.setContent("shoes");
        history.insert(saved);
        // screens left open by earlier tests in this sandbox stay subscribed: start from a fresh bus
        org.robolectric.util.ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        // Registers after the reset so the test sits on the same fresh bus that the fragment's
        // events will use.
        EventBus.getDefault().register(this);
        // hosted as the classify search's first page
        DrawableFragmentTest.Host activity = Robolectric.buildActivity(DrawableFragmentTest.Host.class).setup().get();
        SearchRecommendFragment fragment = new SearchRecommendFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        page = fragment.getView();
        // The wait requires exactly one discovery word, matching the single word the first case
        // reads.
        Await.until(() -> page.findViewById(R.id.gv_recommend) != null
                && ((GridView) page.findViewById(R.id.gv_recommend)).getAdapter().getCount() == 1);
    }

    /**
     * Unregisters from the bus this case registered with.
     */
    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void historyAndDiscoveryWordsSearchAndHistoryClears() {
        GridView discovery = page.findViewById(R.id.gv_recommend);
        // The adapter builds the word's view directly, and that view is itself the TextView being
        // checked.
        View word = discovery.getAdapter().getView(0, null, discovery);
        assertEquals("name 1", ((TextView) word).getText().toString());
        word.performClick();

        ViewGroup flow = page.findViewById(R.id.fv_history);
        assertEquals(1, flow.getChildCount());
        assertEquals("shoes", ((TextView) flow.getChildAt(0)).getText().toString());
        flow.getChildAt(0).performClick();
        // a discovery word searches as a recommended word (2), a history word as such (1)
        assertEquals(List.of("name 1/2", "shoes/1"), searched);

        // The delete icon hides the whole history section and also empties the stored history, so
        // count() goes to zero.
        View section = page.findViewById(R.id.ll_search_history);
        assertEquals(View.VISIBLE, section.getVisibility());
        page.findViewById(R.id.iv_delete_history).performClick();
        assertEquals(View.GONE, section.getVisibility());
        assertEquals(0, history.count());
    }

    @Test
    public void aRetryAfterAFailedPageAsksForThatPageAgain() throws Exception {
        // page 1 is in; page 2 fails once, as the server has no answer for it
        RecyclerView grid = page.findViewById(R.id.rv_guess_like);
        GridProductAdapter products = (GridProductAdapter) grid.getAdapter();
        // Page 1 holds one product before the data directory is swapped.
        Await.until(() -> products.getData().size() == 1);
        // The new data directory holds only the token answer, so the token request still succeeds
        // while the page 2 request finds nothing.
        Path data = Files.createTempDirectory("guess");
        Files.copy(Paths.get("stubs/backend/getAuthorizeToken.json"), data.resolve("getAuthorizeToken.json"));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            // Scrolling to the last adapter position brings the load-more row on screen and starts
            // the page 2 request. The wait then polls until the row at position 2 shows
            // load_more_fail.
            grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
            Await.until(() -> grid.findViewHolderForAdapterPosition(2) != null
                    && grid.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.load_more_fail).getVisibility() == View.VISIBLE);

            // the retry is answered with the last of 2 pages
            String second = new String(Files.readAllBytes(Paths.get("stubs/backend/GetSearchProdList2.json")),
                    StandardCharsets.UTF_8).replace("\"RowsCount\": 1", "\"RowsCount\": 2");
            Files.write(data.resolve("GetSearchProdList2.json"), second.getBytes(StandardCharsets.UTF_8));
            grid.findViewHolderForAdapterPosition(2).itemView.performClick();
            Await.until(() -> products.getData().size() >= 2);
            // it asked for page 2 again, the last one, so the load-more row leaves the list
            assertEquals(-1, products.getLoadMoreViewPosition());
            assertEquals(2, products.getData().size());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void leavingBeforeTheProductsArriveDoesNotCrash() throws Exception {
        // A second host is built here, separate from the one created in setup.
        ActivityController<DrawableFragmentTest.Host> host = Robolectric.buildActivity(DrawableFragmentTest.Host.class).setup();
        SearchRecommendFragment fragment = new SearchRecommendFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The host is destroyed straight after the commit, before the fragment's product request
        // can be answered.
        host.pause().stop().destroy();
        // the products' answer lands after the screen has gone
        new AnswersInFlight().testFinished(null);
        // The main looper runs the answer that was handed over after the destroy. The case passes
        // as long as nothing throws.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
