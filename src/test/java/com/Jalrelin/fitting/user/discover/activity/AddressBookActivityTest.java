/*
 * Opens the address book screen through ActionRouter and checks its two lists against the backend:
 * assistants in lv_zhuli and contacts in lv_kefu. With one row in each, both sections are visible.
 * An assistant row starts a chat whose data URI carries the targetId. A contact row starts the
 * personal centre after an asynchronous step. An empty answer hides both sections and the refresh
 * layout and shows the no-data text. An exception answer still ends a manual refresh.
 */
package com.Jalrelin.fitting.user.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.widget.RefreshLayout;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class AddressBookActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    /**
     * The test requires route to return true, then builds the screen from the intent the router
     * queued on the blank activity.
     */
    private static AddressBookActivity open() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        assertTrue(ActionRouter.getInstance().route(from, AddressBookActivity.class.getName(), null, false));
        return Robolectric.buildActivity(AddressBookActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static void clickRow(ListView list) {
        // Row 0's view is built straight from the adapter and passed to performItemClick with
        // position 0 and id 0. This fires the list's item-click listener without a layout pass
        // having created child views.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
    }

    @Test
    public void anAssistantOpensAChatAndAContactNotFollowedBackOpensTheProfile() throws Exception {
        AddressBookActivity activity = open();
        assertEquals("通讯录", ((TextView) activity.findViewById(R.id.page_header_lable_tv)).getText().toString());
        ListView assistants = activity.findViewById(R.id.lv_zhuli);
        ListView contacts = activity.findViewById(R.id.lv_kefu);
        // Polls until each list holds one row; the null check covers the time before an adapter is
        // attached.
        Await.until(() -> assistants.getAdapter() != null && assistants.getAdapter().getCount() == 1 && contacts.getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lla).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.llb).getVisibility());
        assertEquals("NickName 1", ((TextView) contacts.getAdapter().getView(0, null, contacts).findViewById(R.id.tv_name)).getText().toString());

        clickRow(assistants);
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // The chat is opened by a URI intent, and its targetId query parameter is the assistant's
        // id from the backend data.
        assertEquals("00000000-0000-0000-0000-000000000001", chat.getData().getQueryParameter("targetId"));

        clickRow(contacts);
        // The contact click starts the profile only after asynchronous work.
        // peekNextStartedActivity waits without removing the intent, and getNextStartedActivity
        // then takes it.
        Await.until(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent profile = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonalCenterUI.class.getName(), profile.getComponent().getClassName());
        assertNotNull(profile.getStringExtra("userGid"));
    }

    @Test
    public void anEmptyBookShowsTheNoDataText() throws Exception {
        Path data = Files.createTempDirectory("backend");
        // An answer with an empty ReturnObject and an empty Tag list, i.e. no assistants and no
        // contacts.
        Files.write(data.resolve("GetAddressBookList.json"),
                "{\"ObjectData\":{\"ReturnObject\":[]},\"Tag\":[],\"HasException\":false}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            AddressBookActivity activity = open();
            // The refresh layout going GONE marks that the empty answer has been handled.
            Await.until(() -> activity.findViewById(R.id.rsh).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.tvnol).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.lla).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.llb).getVisibility());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void aRefreshAnsweredWithAnExceptionStopsTheSpinner() throws Exception {
        Path data = Files.createTempDirectory("backend");
        // An answer flagged HasException with a message and no ObjectData.
        Files.write(data.resolve("GetAddressBookList.json"),
                "{\"Exception\":{\"Message\":\"busy\"},\"HasException\":true}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            AddressBookActivity activity = open();
            RefreshLayout refresh = activity.findViewById(R.id.rsh);
            refresh.setRefreshing(true);
            activity.onRefresh();
            // The spinner was set by hand; the wait passes only once the exception answer turns
            // refreshing off.
            Await.until(() -> !refresh.isRefreshing());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }
}
