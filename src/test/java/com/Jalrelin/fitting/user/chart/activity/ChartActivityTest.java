/*
 * Robolectric tests for the chat screen, which is opened with rong conversation URIs whose
 * targetId and title come from the query string. They check the header title and its last menu
 * button for group and private chats, the system message list, and a saved share that is sent once
 * when a chat opens. They also check which activity opens for a tapped share card, a link the
 * backend does not resolve, and a portrait without a picture. Link handling uses a backend answer
 * from a temporary directory, cleared in a finally block.
 */
package com.Jalrelin.fitting.user.chart.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.database.dao.DBHelper;
import com.Jalrelin.fitting.user.trialPocket.activity.ShoppingListActivity;
import com.Jalrelin.fitting.user.groupitem.activity.GroupOfDataActivity;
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

import backend.Backend;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;
import io.rong.message.RichContentMessage;

@RunWith(RobolectricTestRunner.class)
public class ChartActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void groupChatShowsItsTitleAndOpensTheGroupData() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class)
                .setData(Uri.parse("rong://com.Jalrelin.fitting.user/conversation/group?targetId=g-1&title=Team"));
        ChartActivity chat = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
        assertEquals("Team", ((TextView) chat.findViewById(R.id.page_header_lable_tv)).getText().toString());
        ViewGroup menu = chat.findViewById(R.id.page_header_menu_ll);
        // The last child of the header menu is the button that opens the group's or person's page.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        Intent started = shadowOf(chat).getNextStartedActivity();
        assertEquals(GroupOfDataActivity.class.getName(), started.getComponent().getClassName());
        // The group id travels under the extra key "gropGid", spelled exactly so.
        assertEquals("g-1", started.getStringExtra("gropGid"));
    }

    @Test
    public void systemMessagesAreListed() throws Exception {
        SystemMessageActivity messages = Robolectric.setupActivity(SystemMessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.recycler_view);
        // Waits for items first; a hidden empty view then shows the list, not the placeholder, is
        // displayed.
        Await.until(() -> list.getAdapter().getItemCount() > 0);
        assertEquals(View.GONE, messages.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void aSavedShareIsSentOnceAndATappedShareCardOpensWhatWasShared() throws Exception {
        DBHelper db = DBHelper.getInstance(RuntimeEnvironment.getApplication());
        // The third argument is one comma-joined string of four fields: image, two ids and a
        // label.
        db.saveShareData("Ann的购物单", "清单", "img.png,share-1,share-1,购物车分享");
        assertEquals("Ann的购物单", db.querySharedData().getTitle());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class)
                .setData(Uri.parse("rong://com.Jalrelin.fitting.user/conversation/private?targetId=C_u1&title=Bob"));
        ChartActivity chat = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
        // Opening the chat consumes the saved share, so a second query finds nothing and the share
        // cannot be sent twice.
        assertNull(db.querySharedData());

        RichContentMessage card = RichContentMessage.obtain("Ann的购物单", "清单", "img.png", "购物车分享");
        // The card's extra joins two ids with "|".
        card.setExtra("share-1|share-1");
        // A true return means the chat handled the click itself; the screen it opens starts
        // asynchronously, hence the wait.
        assertTrue(chat.onMessageClick(chat, null, Message.obtain("C_u1", Conversation.ConversationType.PRIVATE, card)));
        Await.until(() -> shadowOf(chat).peekNextStartedActivity() != null);
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(ShoppingListActivity.class.getName(), opened.getComponent().getClassName());
        // The opened list receives a ShareGid that differs from the share-1 ids on the card.
        assertEquals("00000000-0000-0000-0000-000000000001", opened.getStringExtra("ShareGid"));
    }

    @Test
    public void aPrivateChatsHeaderOpensThePersonAndALinkThatIsNoShareOpensAsAWebPage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class)
                .setData(Uri.parse("rong://com.Jalrelin.fitting.user/conversation/private?targetId=C_u1&title=Bob"));
        ChartActivity chat = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
        ViewGroup menu = chat.findViewById(R.id.page_header_menu_ll);
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        Intent person = shadowOf(chat).getNextStartedActivity();
        assertEquals(com.Jalrelin.fitting.user.discover.activity.PersonalCenterUI.class.getName(), person.getComponent().getClassName());
        // The chat's targetId C_u1 yields userGid "u1", so the "C_" prefix is dropped before the
        // person page opens.
        assertEquals("u1", person.getStringExtra("userGid"));

        // Makes the short-URL lookup answer with Status "Fail", so the link is not treated as a
        // person's share.
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("link");
        java.nio.file.Files.write(data.resolve("GetPersonInfoByShortUrl.json"),
                "{\"ObjectData\":{\"Status\":\"Fail\"},\"HasException\":false}".getBytes(java.nio.charset.StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            assertTrue(chat.onMessageLinkClick(chat, "http://127.0.0.1/page", null));
            Await.until(() -> shadowOf(chat).peekNextStartedActivity() != null);
        } finally {
            System.clearProperty("fitting.backend.data");
        }
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(WebLinkActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://127.0.0.1/page", page.getStringExtra("url"));
    }

    @Test
    @Config(qualifiers = "tr")
    public void aPrivateChatOpensOnATurkishPhoneAndAPortraitWithoutPictureOpensNothing() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChartActivity.class)
                .setData(Uri.parse("rong://com.Jalrelin.fitting.user/conversation/private?targetId=C_u1&title=Bob"));
        ChartActivity chat = Robolectric.buildActivity(ChartActivity.class, intent).setup().get();
        assertEquals("Bob", ((TextView) chat.findViewById(R.id.page_header_lable_tv)).getText().toString());
        // The user info has a null portrait URI; the click is reported as handled yet must start
        // no activity.
        assertTrue(chat.onUserPortraitClick(chat, Conversation.ConversationType.PRIVATE, new UserInfo("a1", "Ann", null), null));
        assertNull(shadowOf(chat).getNextStartedActivity());
    }
}
