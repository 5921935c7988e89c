package com.Jalrelin.fitting.user.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.database.business.SearchHistoryService;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/**
 * Tests the classify search screen: being opened by the router by class name, searching a typed
 * keyword, and searching with an empty field. Each test starts with an empty history store and a
 * cleared toast result, and the screen's controller is kept in a field so it can be torn down
 * after the test. A typed keyword is saved to the history and opens the product result screen with
 * type "1" and word type 0. An empty field first brings a toast and starts nothing; once the
 * discovery word has loaded it is searched with word type 2.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifySearchActivityTest {

    private SearchHistoryService history;
    /**
     * Set only by the tests that build the screen; it stays null for the router test, which the
     * teardown checks.
     */
    private ActivityController<ClassifySearchActivity> controller;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void emptyHistory() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        history = new SearchHistoryService(RuntimeEnvironment.getApplication());
        history.deleteAll();
        WinToast.result = null;
    }

    /** The screen listens on the app's event bus: a screen left open would take later tests' events. */
    @After
    public void destroy() {
        if (controller != null) controller.pause().stop().destroy();
    }

    @Test
    public void routerOpensTheScreenByItsClassName() {
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        // Route is given no parameter map; the started intent is checked by its component only.
        assertTrue(ActionRouter.getInstance().route(from, ClassifySearchActivity.class.getName(), null, false));
        assertEquals(ClassifySearchActivity.class.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void keywordIsSavedAndOpensProductResults() throws Exception {
        controller = Robolectric.buildActivity(ClassifySearchActivity.class).setup();
        ClassifySearchActivity activity = controller.get();
        RecyclerView categories = activity.findViewById(R.id.rv_classify);
        // The search waits for the two categories to load, so the screen is fully up when the
        // keyword is submitted.
        Await.until(() -> categories.getAdapter().getItemCount() == 2);

        EditText edit = activity.findViewById(R.id.et_search);
        edit.setText("coat");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ActivitySearchProList.class.getName(), next.getComponent().getClassName());
        assertEquals("coat", next.getStringExtra("keyWord"));
        assertEquals("1", next.getStringExtra("type"));
        // The default of -1 makes a missing extra fail rather than pass as 0.
        assertEquals(0, next.getIntExtra("wordType", -1));
        // The typed keyword is saved to the history store.
        assertEquals("coat", history.findByContent("coat").getContent());
    }

    @Test
    public void emptyKeywordAsksForTextThenFallsBackToTheDiscoveryWord() throws Exception {
        // Only create() runs here, so the screen has not gone through the rest of its start-up
        // when the empty search is sent.
        controller = Robolectric.buildActivity(ClassifySearchActivity.class).create();
        ClassifySearchActivity activity = controller.get();
        EditText edit = activity.findViewById(R.id.et_search);
        // before the discovery page has loaded its words
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("请输入搜索内容", toast.getText().toString());
        // Nothing is started while there is no text and no discovery word.
        assertNull(shadowOf(activity).getNextStartedActivity());

        controller.start().resume().visible();
        Await.until(() -> "name 1".equals(String.valueOf(edit.getHint())));
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("name 1", next.getStringExtra("keyWord"));
        // The discovery word is sent with word type 2, where a typed keyword goes with 0.
        assertEquals(2, next.getIntExtra("wordType", -1));
    }
}
