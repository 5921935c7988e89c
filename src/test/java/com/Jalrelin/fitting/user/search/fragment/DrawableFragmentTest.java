/*
 * Hosts DrawableFragment in a minimal base-library screen, with Itype 1 and a brandGid as its
 * arguments. Each filter the fragment reports through its listener is recorded, while the test
 * drives the drawer's controls: the category grid, the preset price radio, the price edits, reset
 * and confirm. Setup waits on the main looper until the filter groups arrive from the backend.
 * Each make_sure click adds exactly one entry to filters, so a case reads its results by index in
 * click order.
 */
package com.Jalrelin.fitting.user.search.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.base.BaseActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class DrawableFragmentTest {

    /** A plain screen of the base library to hold the drawer, as the search screens do. */
    public static class Host extends BaseActivity {
        @Override
        protected int getLayoutId() {
            // The search_result layout is used because it contains the R.id.ll_main container that
            // the fragment is added to in setup.
            return R.layout.search_result;
        }

        @Override
        protected void initViews() {
        }

        @Override
        protected void initData() {
        }

        @Override
        protected void initListener() {
        }

        @Override
        protected void processClick(View v) {
        }
    }

    /**
     * Each entry holds the listener's five arguments in order: price, keyword, brands, categories
     * and others. The lists are copied when an entry is recorded, so the entry keeps them as they
     * were at that click.
     */
    private final List<Object[]> filters = new ArrayList<>();
    private DrawableFragment fragment;

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void openDrawer() throws Exception {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        Host activity = Robolectric.buildActivity(Host.class).setup().get();
        // as ActivitySearchProList hosts it
        fragment = new DrawableFragment();
        // The arguments are set before the fragment is added, so they are already in place when
        // the fragment is created.
        Bundle bundle = new Bundle();
        bundle.putInt("Itype", 1);
        bundle.putString("brandGid", "00000000-0000-0000-0000-000000000000");
        fragment.setArguments(bundle);
        // commitNow attaches the fragment at once, so getView() in the following lines is not
        // null. The listener is set after this, but the cases only fire it through later make_sure
        // clicks.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.ll_main, fragment).commitNow();
        fragment.setListener((price, keyword, brands, categories, others) ->
                filters.add(new Object[]{price, keyword, new ArrayList<>(brands), new ArrayList<>(categories), new ArrayList<>(others)}));
        LinearLayout groups = fragment.getView().findViewById(R.id.LinearLayout_public);
        // Waits for the groups that are built from the backend's answer; the cases below rely on
        // them.
        Await.until(() -> groups.getChildCount() > 0);
    }

    private void click(int id) {
        fragment.getView().findViewById(id).performClick();
    }

    private EditText edit(int id) {
        return fragment.getView().findViewById(id);
    }

    @Test
    public void checkedCategoryAndPresetPriceReachTheListener() {
        LinearLayout groups = fragment.getView().findViewById(R.id.LinearLayout_public);
        assertEquals(1, groups.getChildCount());
        assertEquals("ShopCategoryName 1", ((TextView) groups.getChildAt(0).findViewById(R.id.a1)).getText().toString());

        GridView grid = groups.getChildAt(0).findViewById(R.id.gd1);
        // getView with a null convertView builds a fresh item view from the adapter rather than
        // using a laid-out child. Clicking its tv checks the first category, and the group's tv_cs
        // then shows the chosen name.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tv).performClick();
        assertEquals("ShopCategoryName 1", ((TextView) groups.getChildAt(0).findViewById(R.id.tv_cs)).getText().toString());

        ((RadioGroup) fragment.getView().findViewById(R.id.radio_gounp)).check(R.id.rb1);
        assertEquals("300", edit(R.id.min_price_edt).getText().toString());
        assertEquals("1000", edit(R.id.max_price_edt).getText().toString());

        click(R.id.make_sure);
        assertEquals(1, filters.size());
        assertEquals("300-1000", filters.get(0)[0]);
        // the group is neither "品牌" nor "分类": its gid goes to the other list
        assertEquals(List.of(), filters.get(0)[2]);
        assertEquals(List.of("00000000-0000-0000-0000-000000000001"), filters.get(0)[4]);
    }

    @Test
    public void priceRangeKeepsAnOpenEndAndResetClearsIt() {
        // Traces three confirms. With only max 800 filled, the price is "-800". With max cleared
        // and min 200, it is "200-". After reset the edits are empty and the price is "". The
        // empty check after reset covers only the min edit.
        edit(R.id.max_price_edt).setText("800");
        click(R.id.make_sure);
        edit(R.id.max_price_edt).setText("");
        edit(R.id.min_price_edt).setText("200");
        click(R.id.make_sure);
        click(R.id.reset);
        assertTrue(edit(R.id.min_price_edt).getText().toString().isEmpty());
        click(R.id.make_sure);
        assertEquals("-800", filters.get(0)[0]);
        assertEquals("200-", filters.get(1)[0]);
        assertEquals("", filters.get(2)[0]);
    }
}
