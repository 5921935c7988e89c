/*
 * Drives the order search and invoice screens under Robolectric against the backend started once
 * for the class. The search test walks one path: an empty search on the search screen, a keyword
 * search, a repeat search from the history row, then the result screen built from that repeat's
 * intent, first with a matching keyword and then with one that matches nothing. The invoice test
 * opens the invoice screen for one order gid, waits for its form to fill, saves it and reads the
 * result code.
 */
package com.Jalrelin.fitting.user.orderitem.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.orderitem.newInvoice.activity.InvoiceActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class OrderSearchAndInvoiceTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        // The toast result is a static field, so it is cleared before each test and no earlier
        // test's value carries over.
        WinToast.result = null;
        // Each Robolectric test gets a new application, so the prefs helper is pointed at the
        // current one every time.
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    /**
     * Returns the text of the latest toast, reading its message view when the shadow recorded no
     * text, as for a toast built around its own view.
     */
    static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void searchNeedsAKeywordThenShowsTheFoundOrders() throws Exception {
        SearchOrderActivity search = Robolectric.buildActivity(SearchOrderActivity.class).setup().get();
        EditText condition = (EditText) search.findViewById(R.id.et_condition);
        assertEquals("搜索订单", condition.getHint().toString());
        condition.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A search with an empty field only shows this toast.
        assertEquals("请输入查询内容", toast());

        condition.setText("OrderNo");
        condition.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Takes the intent started by the typed search off the queue, so the next read returns the
        // one started by the history tap.
        shadowOf(search).getNextStartedActivity();
        // the keyword stands in the history below the field: a touch on it searches again
        Touch.tap(((ViewGroup) search.findViewById(R.id.fl_search_history)).getChildAt(0));
        Intent next = shadowOf(search).getNextStartedActivity();
        assertEquals("OrderNo", next.getStringExtra(SearchOrderResultActivity.EXTRA_CONDITION));
        Touch.tap(search.findViewById(R.id.tv_cancel));
        assertTrue(search.isFinishing());

        // The result screen is built from the history tap's intent, so its keyword comes from the
        // extra checked above; visible() attaches the views so the list can lay out rows.
        final SearchOrderResultActivity result = Robolectric.buildActivity(SearchOrderResultActivity.class, next).setup().visible().get();
        final ListView list = (ListView) result.findViewById(R.id.lv_data);
        // the list has the screen below the header, so the found order's row shows
        Await.until(() -> list.getChildCount() == 1);
        assertEquals("OrderNo 1", ((TextView) list.getChildAt(0).findViewById(R.id.tv_order_no)).getText().toString());
        Touch.onScreen(list.getChildAt(0));
        // a keyword that matches no order says so
        EditText keyword = (EditText) result.findViewById(R.id.et_condition);
        keyword.setText("nomatch");
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Searching again on the result screen reloads the same list, and a keyword with no match
        // leaves only the empty view showing.
        Await.until(() -> result.findViewById(R.id.empty_view).isShown());
        assertEquals("没有找到相关订单", ((TextView) result.findViewById(R.id.empty_view)).getText().toString());
        Touch.onScreen(result.findViewById(R.id.empty_view));
    }

    @Test
    public void invoiceRequestIsSavedAndReported() throws Exception {
        final InvoiceActivity activity = Robolectric.buildActivity(InvoiceActivity.class,
                new Intent().putExtra("orderGid", "order-1")).setup().get();
        // Save is pressed only after the person field holds text loaded for the order.
        Await.until(() -> ((EditText) activity.findViewById(R.id.ed_person_info)).getText().length() > 0);
        activity.findViewById(R.id.tv_save).performClick();
        Await.until(activity::isFinishing);
        // The screen reports the saved request by finishing with result code 3.
        assertEquals(3, shadowOf(activity).getResultCode());
    }
}
