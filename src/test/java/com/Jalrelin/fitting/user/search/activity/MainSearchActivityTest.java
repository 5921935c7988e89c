/*
 * Tests the main search screen: its suggestion words, the completion popup, the search history and
 * the jump to combined results. The history store is emptied before each test, so the history list
 * holds only what a test adds. Typing into the field opens a popup listing completion words, and
 * submitting saves the text to the history and opens the combined search screen with it. The
 * second test deletes a saved history row and submits an empty field, after which nothing is saved
 * and nothing is started.
 */
package com.Jalrelin.fitting.user.search.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.database.business.SearchHistoryService;
import com.Jalrelin.fitting.user.entities.database.SearchHistoryBean;
import com.Jalrelin.fitting.user.entities.search.GetSearchCompleteListBean;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.widget.FlowLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class MainSearchActivityTest {

    private SearchHistoryService history;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void emptyHistory() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        history = new SearchHistoryService(RuntimeEnvironment.getApplication());
        history.deleteAll();
    }

    @Test
    public void searchIsSavedListedAndOpensTheResults() throws Exception {
        MainSearchActivity activity = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        FlowLayout referrals = activity.findViewById(R.id.id_flowlayout);
        // The suggestion words load into the flow layout as one child per word.
        Await.until(() -> referrals.getChildCount() == 1);
        assertEquals("SearchText 1", ((TextView) referrals.getChildAt(0)).getText().toString());

        EditText edit = activity.findViewById(R.id.et_search);
        edit.setText("coat");
        // completion words for the typed text
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView completions = popup.getContentView().findViewById(R.id.lv_search_result);
        Await.until(() -> completions.getAdapter().getCount() == 1);
        assertEquals("Keyword 1", ((GetSearchCompleteListBean) completions.getAdapter().getItem(0)).getKeyword());

        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = activity.findViewById(R.id.lv_search_history);
        // The history list is read right after the search, so the submitted text has been saved
        // and shown by then.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("coat", ((SearchHistoryBean) list.getAdapter().getItem(0)).getContent());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeSearchActivity.class.getName(), next.getComponent().getClassName());
        // The text is handed on under the extra that the combined search screen reads.
        assertEquals("coat", next.getStringExtra("search"));
    }

    @Test
    public void historyRowIsDeletedAndAnEmptySearchDoesNothing() {
        SearchHistoryBean saved = new SearchHistoryBean();
        saved.setContent("shoes");
        // Inserted before the screen is built, so the history list picks the row up when the
        // screen starts.
        history.insert(saved);
        MainSearchActivity activity = Robolectric.buildActivity(MainSearchActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lv_search_history);
        assertEquals(1, list.getAdapter().getCount());
        // The delete button on a row built from the adapter removes it from both the list and the
        // store.
        list.getAdapter().getView(0, null, list).findViewById(R.id.iv_delete).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertNull(history.findByContent("shoes"));

        EditText edit = activity.findViewById(R.id.et_search);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Zero here also confirms the deleted row is gone and the empty search saved nothing.
        assertEquals(0, history.count());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
