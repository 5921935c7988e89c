/*
 * Checks the header base activity with a small subclass whose content is a single entry row. The
 * base lays the content under the header and sets the title. It hands clicks from bound rows to
 * processClick, and its back icon finishes the screen. The subclass records the bound value field
 * and the last clicked view so the test can read them.
 */
package com.Jalrelin.fitting.user.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.utils.InputBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseHeaderActivityTest {

    /** A settings-like screen: one entry row bound as the settings screen binds its rows. */
    public static class EntryScreen extends BaseHeaderActivity {
        /**
         * The value field that InputBinder.bindEntry returns for the row. initContent sets it to
         * "0M".
         */
        TextView value;
        /**
         * The last view passed to processClick, or null before any click.
         */
        View clicked;

        @Override
        protected int getContentLayoutId() {
            return R.layout.core_entry_row;
        }

        @Override
        protected void initContent() {
            setHeaderTitle("设置");
            // The content layout is placed as the first child of the base's content container.
            View row = ((ViewGroup) findViewById(R.id.page_content_ll)).getChildAt(0);
            value = InputBinder.bindEntry(row, "清除缓存", this);
            value.setText("0M");
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initListener() {
        }

        @Override
        protected void processClick(View v) {
            clicked = v;
        }
    }

    @Test
    public void contentSitsUnderTheHeaderItsRowsClickAndBackCloses() {
        EntryScreen screen = Robolectric.buildActivity(EntryScreen.class).setup().get();

        assertEquals("设置", ((TextView) screen.findViewById(R.id.page_header_lable_tv)).getText().toString());
        View row = ((ViewGroup) screen.findViewById(R.id.page_content_ll)).getChildAt(0);
        assertEquals("清除缓存", ((TextView) row.findViewById(R.id.core_entry_title)).getText().toString());
        assertEquals("0M", screen.value.getText().toString());

        row.performClick();
        assertSame(row, screen.clicked);

        // The header's back icon finishes the activity.
        screen.findViewById(R.id.page_header_back_iv).performClick();
        assertTrue(screen.isFinishing());
    }
}
