/*
 * Walks through the group chat screens under Robolectric: the group book, joining, creating,
 * inviting and removing members, the my-groups list, notices, the group profile, contacts,
 * reporting and the group QR code. Screens are built from intents, and data comes from a backend
 * started once for the class. Many waits use Await.until because answers land asynchronously.
 * Toast checks go through the static WinToast.result, which tests clear before the action they
 * check; toast() reads it and clears it again. Refusal cases call refuseGroupUpdates, which sets a
 * system property that each caller clears in a finally block.
 */
package com.Jalrelin.fitting.user.groupitem.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import com.Jalrelin.fitting.user.service.Await;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class GroupScreensTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        // Initialised before every test, since several tests store the login flag through it.
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void groupBookOpensByNameAndListsTheMembers() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        // Routing with no parameters must succeed; the intent it started is then used to build the
        // group book itself.
        assertTrue(ActionRouter.getInstance().route(from, GropBookActivity.class.getName(), null, false));
        Intent started = shadowOf(from).getNextStartedActivity();
        final GropBookActivity activity = Robolectric.buildActivity(GropBookActivity.class, started).setup().get();
        final ListView list = activity.findViewById(R.id.listView);
        // The adapter may be unset or empty until the member list loads, so both are checked.
        Await.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        ListAdapter adapter = list.getAdapter();
        assertEquals(1, adapter.getCount());
    }

    @Test
    public void joiningAGroupOpensItsGroupChat() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinGroupActivity.class)
                .putExtra(JoinGroupActivity.GROUP_GID_EXTRA, "g-1");
        final JoinGroupActivity activity = Robolectric.buildActivity(JoinGroupActivity.class, intent).setup().get();
        activity.findViewById(R.id.tv_join_group).performClick();
        // Joining finishes the screen once the server accepts, so the wait ends only after the
        // join call succeeds. The chat is opened as an ACTION_VIEW intent whose URI path and
        // targetId query name the group.
        Await.until(() -> activity.isFinishing());
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("/conversation/group", chat.getData().getPath());
        assertEquals("g-1", chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void aRefusedJoinWithoutDataShowsTheErrorAndStays() throws Exception {
        com.quarero.baselibrary.dialog.WinToast.result = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), JoinGroupActivity.class)
                .putExtra(JoinGroupActivity.GROUP_GID_EXTRA, "g-refused");
        final JoinGroupActivity activity = Robolectric.buildActivity(JoinGroupActivity.class, intent).setup().get();
        // the group's details land here, not in the next test
        Await.until(() -> ((android.widget.TextView) activity.findViewById(R.id.tv_group_name)).length() > 0);
        // The join is tapped only after the details show, so the toast awaited next comes from the
        // join refusal.
        activity.findViewById(R.id.tv_join_group).performClick();
        Await.until(() -> com.quarero.baselibrary.dialog.WinToast.result != null);
        // The text is read from the toast Robolectric last recorded, not through toast(), so
        // WinToast.result stays set.
        android.widget.TextView message = org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("refused", message.getText().toString());
        // A refused join must leave the screen open.
        assertTrue(!activity.isFinishing());
    }

    /**
     * Searches depth-first, each parent before its children in child order, and returns the first
     * TextView (or subclass such as Button) whose whole text equals text, or null if none matches.
     * For a view that is not a ViewGroup the loop condition is false at once, which ends the
     * recursion at leaves.
     */
    static android.view.View withText(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.view.View found = withText(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void creatingAGroupWithoutNameRemarkOrPictureShowsTheMessage() {
        com.quarero.baselibrary.dialog.WinToast.result = null;
        AddGp2Activity activity = Robolectric.buildActivity(AddGp2Activity.class,
                new Intent().putExtra("key", "u1,u2")).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.ed_gpName)).setText("My group");
        // Only the name is filled in, so the missing remark and picture must stop this step with a
        // message and start nothing.
        activity.findViewById(R.id.tv_laststep).performClick();
        // Runs pending main-looper work so the toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView message = org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("您填写的群信息不完整哦！", message.getText().toString());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }

    @Test
    public void memberGridsShowEightTilesAndTheirActions() {
        Activity host = Robolectric.setupActivity(Activity.class);
        java.util.List<com.Jalrelin.fitting.user.entities.groupitem.GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean> members = new java.util.ArrayList<>();
        // Twenty empty members are more than either grid shows.
        for (int i = 0; i < 20; i++) {
            members.add(new com.Jalrelin.fitting.user.entities.groupitem.GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean());
        }
        android.widget.FrameLayout parent = new android.widget.FrameLayout(host);

        com.Jalrelin.fitting.user.groupitem.adapter.GroupAdminMemberAdapter admin =
                new com.Jalrelin.fitting.user.groupitem.adapter.GroupAdminMemberAdapter(host, members, "g-1", "Group");
        // With 20 members the admin grid reports 8 tiles. Tapping position 7, the last tile, opens
        // the removal screen with the group gid and all 20 members in robj, not just the ones
        // shown.
        assertEquals(8, admin.getCount());
        admin.getView(7, null, parent).performClick();
        Intent remove = shadowOf(host).getNextStartedActivity();
        assertEquals(TiPersonOUTGroupActivity.class.getName(), remove.getComponent().getClassName());
        assertEquals("g-1", remove.getStringExtra("gropGid"));
        assertEquals(20, ((java.util.List<?>) remove.getSerializableExtra("robj")).size());

        com.Jalrelin.fitting.user.groupitem.adapter.GroupMemberAdapter member =
                new com.Jalrelin.fitting.user.groupitem.adapter.GroupMemberAdapter(host, members.subList(0, 3), "g-1", "Group");
        // Three members give 4 tiles; the extra tile at position 3 opens the friend picker for
        // inviting.
        assertEquals(4, member.getCount());
        member.getView(3, null, parent).performClick();
        assertEquals(ChosseFriengJoinGroupActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removingMembersNeedsOneTickedAndConfirmed() throws Exception {
        com.quarero.baselibrary.dialog.WinToast.result = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TiPersonOUTGroupActivity.class)
                .putExtra("gropGid", "g-1").putExtra("gropName", "Group");
        final TiPersonOUTGroupActivity activity = Robolectric.buildActivity(TiPersonOUTGroupActivity.class, intent).setup().get();
        final android.support.v7.widget.RecyclerView list = activity.findViewById(R.id.lv);
        // Cast to the base adapter type so the test can read its data and reach its child-click
        // listener.
        final com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        Await.until(() -> adapter.getData().size() > 0);

        // With nothing ticked, tv_laststep only shows a message.
        activity.findViewById(R.id.tv_laststep).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.TextView message = org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("您还没有选择好友", message.getText().toString());

        // A bare View with the id ll_all is handed to the adapter's child-click listener at
        // position 0, which ticks the first member without needing a laid-out row.
        android.view.View row = new android.view.View(activity);
        row.setId(R.id.ll_all);
        adapter.getOnItemChildClickListener().onItemChildClick(adapter, row, 0);
        activity.findViewById(R.id.tv_laststep).performClick();
        // With one member ticked, the same tap opens a confirmation dialog; confirming sends the
        // removal, and the screen finishes when it succeeds.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_determine).performClick();
        Await.until(() -> activity.isFinishing());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecycledMemberRowShowsThatMembersOwnTick() {
        Activity host = Robolectric.setupActivity(Activity.class);
        com.Jalrelin.fitting.user.groupitem.adapter.AdapterForTiOUTGroup adapter = new com.Jalrelin.fitting.user.groupitem.adapter.AdapterForTiOUTGroup(host);
        // Gson builds two members, A ticked and B not; each gets an empty Customer object.
        adapter.setItems(new com.google.gson.Gson().fromJson("[{\"NickName\":\"A\",\"ischoosed\":true,\"Customer\":{}},{\"NickName\":\"B\",\"Customer\":{}}]",
                new com.google.gson.reflect.TypeToken<java.util.List<com.Jalrelin.fitting.user.entities.groupitem.GetCmsChatGroupUserListBean.ObjectDataBean.ReturnObjectBean>>() {}.getType()));
        android.view.View row = adapter.getView(0, null, new ListView(host));
        assertEquals(R.drawable.dressing_processing, shadowOf(row.findViewById(R.id.iv_select).getBackground()).getCreatedFromResId());
        // Passing row as convertView reuses A's view for B, so B's unticked image shows only if
        // getView sets the tick image on every bind.
        adapter.getView(1, row, new ListView(host));
        assertEquals(R.drawable.dressing_round, shadowOf(row.findViewById(R.id.iv_select).getBackground()).getCreatedFromResId());
    }

    @Test
    public void myGroupsListTheCreatedGroupAndOpenItsChat() throws Exception {
        NewGroupMainActivity activity = Robolectric.buildActivity(NewGroupMainActivity.class).setup().get();
        final android.widget.ExpandableListView list = activity.findViewById(R.id.expandablelistview);
        final android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // Group 0 of the expandable list is expected to hold the groups the user created.
        Await.until(() -> adapter.getChildrenCount(0) > 0);
        assertEquals(1, adapter.getChildrenCount(0));
        android.view.View row = adapter.getChildView(0, 0, true, null, list);
        assertEquals("Name 1(1)", ((android.widget.TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // Tapping the child row opens the group conversation for that group's gid.
        row.performClick();
        Intent chat = shadowOf(activity).getNextStartedActivity();
        assertEquals("/conversation/group", chat.getData().getPath());
        assertEquals("00000000-0000-0000-0000-000000000001", chat.getData().getQueryParameter("targetId"));
    }

    @Test
    public void pullingMyGroupsToRefreshStopsTheSpinner() throws Exception {
        NewGroupMainActivity activity = Robolectric.buildActivity(NewGroupMainActivity.class).setup().get();
        com.Jalrelin.fitting.user.groupitem.fragment.GropTalkFragmentcopy groups =
                (com.Jalrelin.fitting.user.groupitem.fragment.GropTalkFragmentcopy) activity.getSupportFragmentManager().getFragments().get(0);
        final com.quarero.baselibrary.widget.RefreshLayout refresh = groups.getView().findViewById(R.id.refresh_view);
        final android.widget.ExpandableListAdapter adapter = ((android.widget.ExpandableListView) activity.findViewById(R.id.expandablelistview)).getExpandableListAdapter();
        Await.until(() -> adapter.getChildrenCount(0) > 0);
        // The spinner is turned on by hand, so the wait ends only when onRefresh turns it off. The
        // count checked afterwards shows the refresh replaced the one group rather than adding it
        // again.
        refresh.setRefreshing(true);
        groups.onRefresh();
        Await.until(() -> !refresh.isRefreshing());
        assertEquals(1, adapter.getChildrenCount(0));
    }

    @Test
    public void publishingANoticeOpensTheGroupChat() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnnouncementEditActivity.class)
                .putExtra("gropGid", "g-1").putExtra("gropName", "Group");
        final AnnouncementEditActivity activity = Robolectric.buildActivity(AnnouncementEditActivity.class, intent).setup().get();
        ((android.widget.EditText) activity.findViewById(R.id.ed_oweredit)).setText("Notice");
        android.view.ViewGroup header = activity.findViewById(R.id.page_header_menu_ll);
        // The publish action is the last child of the header menu, so it is reached by index.
        header.getChildAt(header.getChildCount() - 1).performClick();
        // A one-element array lets the lambda keep the intent it polled, since lambdas capture
        // only effectively final locals. getNextStartedActivity removes the intent, so it must be
        // kept when first seen.
        final Intent[] chat = new Intent[1];
        Await.until(() -> (chat[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals("/conversation/group", chat[0].getData().getPath());
        assertEquals("g-1", chat[0].getData().getQueryParameter("targetId"));
    }

    /** The stand-in answers each group update with the server's refusal "busy". */
    private static void refuseGroupUpdates() throws Exception {
        java.nio.file.Path data = java.nio.file.Files.createTempDirectory("notice");
        // The data directory also gets the token answer copied from stubs/backend, next to the
        // refusal for UpCmsChatGroup.
        java.nio.file.Files.copy(java.nio.file.Paths.get("stubs/backend/getAuthorizeToken.json"), data.resolve("getAuthorizeToken.json"));
        java.nio.file.Files.write(data.resolve("UpCmsChatGroup.json"), "{\"HasException\":true,\"Exception\":{\"Message\":\"busy\"}}".getBytes("UTF-8"));
        System.setProperty("fitting.backend.data", data.toString());
    }

    @Test
    public void aNoticeTheServerRefusesStaysInTheEditorToSaveAgain() throws Exception {
        refuseGroupUpdates();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnnouncementEditActivity.class)
                    .putExtra("gropGid", "g-1").putExtra("gropName", "Group");
            AnnouncementEditActivity activity = Robolectric.buildActivity(AnnouncementEditActivity.class, intent).setup().get();
            android.widget.EditText text = activity.findViewById(R.id.ed_oweredit);
            text.setText("Notice");
            // Cleared after typing and right before the tap, so the toast awaited below is the one
            // the refusal raises.
            com.quarero.baselibrary.dialog.WinToast.result = null;
            android.view.ViewGroup header = activity.findViewById(R.id.page_header_menu_ll);
            header.getChildAt(header.getChildCount() - 1).performClick();
            Await.until(() -> com.quarero.baselibrary.dialog.WinToast.result != null);
            assertEquals("busy", toast());
            // A refused notice keeps the editor open with the typed text, so it can be saved
            // again.
            assertTrue(!activity.isFinishing());
            assertEquals("Notice", text.getText().toString());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void creatingAGroupTakesTickedFriendsANameARemarkAndAPictureAndOpensItsChat() throws Exception {
        com.quarero.baselibrary.dialog.WinToast.result = null;
        final AddGroupActivity pick = Robolectric.buildActivity(AddGroupActivity.class).setup().get();
        final com.chad.library.adapter.base.BaseQuickAdapter<?, ?> friends =
                (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) ((android.support.v7.widget.RecyclerView) pick.findViewById(R.id.lv)).getAdapter();
        Await.until(() -> friends.getData().size() > 0);
        pick.findViewById(R.id.tv_laststep).performClick();
        // No friend is ticked yet, so the message is checked at once without waiting.
        assertEquals("您还没有选择好友", ((android.widget.TextView) com.quarero.baselibrary.dialog.WinToast.result.getView().findViewById(android.R.id.message)).getText().toString());
        android.view.View row = new android.view.View(pick);
        row.setId(R.id.ll_all);
        friends.getOnItemChildClickListener().onItemChildClick(friends, row, 0);
        pick.findViewById(R.id.tv_laststep).performClick();
        Intent next = shadowOf(pick).getNextStartedActivity();
        // The key extra carries the ticked friend's Gid; the earlier test passes several as
        // "u1,u2".
        assertEquals("00000000-0000-0000-0000-000000000001", next.getStringExtra("key"));

        final AddGp2Activity name = Robolectric.buildActivity(AddGp2Activity.class, next).setup().get();
        ((android.widget.EditText) name.findViewById(R.id.ed_gpName)).setText("周末穿搭");
        ((android.widget.EditText) name.findViewById(R.id.ed_gpTitle)).setText("一起逛街");
        // A three-byte temporary file gives the chosen picture a real path; its content is never
        // checked.
        java.io.File picture = java.io.File.createTempFile("group", ".png");
        java.nio.file.Files.write(picture.toPath(), new byte[]{1, 2, 3});
        com.lzy.imagepicker.bean.ImageItem item = new com.lzy.imagepicker.bean.ImageItem();
        item.path = picture.getPath();
        java.util.ArrayList<com.lzy.imagepicker.bean.ImageItem> items = new java.util.ArrayList<>();
        items.add(item);
        name.findViewById(R.id.cv_head).performClick();
        // Tapping the avatar opens a chooser dialog whose album entry is found by its string
        // resource.
        withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), name.getString(R.string.select_from_album)).performClick();
        // The album pick is answered as a picker result with request code 1004 and the item list
        // under extra_result_items.
        shadowOf(name).receiveResult(shadowOf(name).getNextStartedActivityForResult().intent, 1004, new Intent().putExtra("extra_result_items", items));
        // Drops the next started activity, so the wait below ends only for an activity started by
        // the final tap.
        shadowOf(name).getNextStartedActivity();
        name.findViewById(R.id.tv_laststep).performClick();
        // peek leaves the intent in place so the next line can take it.
        Await.until(() -> shadowOf(name).peekNextStartedActivity() != null);
        Intent chat = shadowOf(name).getNextStartedActivity();
        assertEquals("/conversation/group", chat.getData().getPath());
        // The chat URI's title query carries the group name typed above, and the screen finishes
        // after opening the chat.
        assertEquals("周末穿搭", chat.getData().getQueryParameter("title"));
        assertTrue(name.isFinishing());
    }

    @Test
    public void theGroupProfileShowsTheGroupListsAllMembersAndLetsAMemberQuit() throws Exception {
        com.quarero.baselibrary.dialog.WinToast.result = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupOfDataActivity.class).putExtra("gropGid", "g-1");
        final GroupOfDataActivity profile = Robolectric.buildActivity(GroupOfDataActivity.class, intent).setup().get();
        final android.widget.TextView count = profile.findViewById(R.id.tvmPnm);
        // The member count text appears once the profile has loaded.
        Await.until(() -> "共1人".equals(count.getText().toString()));
        assertEquals("Name 1", ((android.widget.TextView) profile.findViewById(R.id.tv_name_back)).getText().toString());

        profile.findViewById(R.id.rl_kkk).performClick();
        // rl_kkk opens the full member list, which is built here from the intent the profile
        // started.
        final ALLpersonActvivty all = Robolectric.buildActivity(ALLpersonActvivty.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        final ListView members = all.findViewById(R.id.listView);
        Await.until(() -> members.getAdapter().getCount() == 1);
        assertEquals(1, members.getAdapter().getCount());

        profile.findViewById(R.id.tv_delete).performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("确定要退出此群吗？", ((android.widget.TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // Confirming the quit dialog makes the profile finish once the server accepts.
        dialog.findViewById(R.id.btn_determine).performClick();
        Await.until(profile::isFinishing);
        assertTrue(profile.isFinishing());
    }

    @Test
    public void contactsOpenOnTheGroupChatsListTheFriendsAndStartAGroupAndNeedALogin() throws Exception {
        PrefsHelper.getInstance().save("ISLOGIN", "true", true);
        final ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        android.support.v4.view.ViewPager pages = contacts.findViewById(R.id.vp);
        // The contacts pager opens on index 1, and index 2 is the assistants page.
        assertEquals(1, pages.getCurrentItem());
        assertEquals("助理", pages.getAdapter().getPageTitle(2).toString());
        android.support.v4.app.Fragment friendsPage = null;
        android.support.v4.app.Fragment assistantsPage = null;
        // Fragments are picked by type, so the test does not depend on the order the manager keeps
        // them in.
        for (android.support.v4.app.Fragment f : contacts.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.Jalrelin.fitting.user.groupitem.fragment.GoodFirendFragment) friendsPage = f;
            if (f instanceof com.Jalrelin.fitting.user.groupitem.fragment.AssistantFragment) assistantsPage = f;
        }
        final ListView friends = friendsPage.getView().findViewById(R.id.listView);
        final ListView assistants = assistantsPage.getView().findViewById(R.id.listView);
        // The two pages load separately, so the wait needs both counts.
        Await.until(() -> friends.getAdapter().getCount() == 1 && assistants.getAdapter().getCount() == 1);
        assertEquals(1, friends.getAdapter().getCount());
        // Tapping an assistant opens a private conversation with that assistant's gid.
        assistants.getAdapter().getView(0, null, assistants).performClick();
        Intent chat = shadowOf(contacts).getNextStartedActivity();
        assertEquals("/conversation/private", chat.getData().getPath());
        assertEquals("00000000-0000-0000-0000-000000000001", chat.getData().getQueryParameter("targetId"));
        contacts.findViewById(R.id.iv_Addsystem).performClick();
        assertEquals(AddGroupActivity.class.getName(), shadowOf(contacts).getNextStartedActivity().getComponent().getClassName());

        // Signed out, a new contacts screen sends the user to SignActivity and finishes itself.
        PrefsHelper.getInstance().save("ISLOGIN", "false", true);
        ContactsActivity signedOut = Robolectric.buildActivity(ContactsActivity.class).setup().get();
        assertEquals(com.Jalrelin.fitting.user.login.activity.SignActivity.class.getName(), shadowOf(signedOut).getNextStartedActivity().getComponent().getClassName());
        assertTrue(signedOut.isFinishing());
    }

    @Test
    public void fromTheProfileAMemberReadsTheNoticeAndSetsANicknameWhichMayNotBeEmpty() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupOfDataActivity.class).putExtra("gropGid", "g-1");
        final GroupOfDataActivity profile = Robolectric.buildActivity(GroupOfDataActivity.class, intent).setup().get();
        final android.widget.TextView nickname = profile.findViewById(R.id.mynamex);
        // The member's own group nickname shows once the profile loads, and the editor below is
        // prefilled with it.
        Await.until(() -> "ChatNickName 1".equals(nickname.getText().toString()));

        profile.findViewById(R.id.rlGropAnnouncement).performClick();
        GropAnnouncementActivity notice = Robolectric.buildActivity(GropAnnouncementActivity.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        assertEquals("Announcement 1", ((android.widget.TextView) notice.findViewById(R.id.tv)).getText().toString());
        assertEquals(android.view.View.VISIBLE, notice.findViewById(R.id.rlCommd).getVisibility());

        profile.findViewById(R.id.rlMyGropName).performClick();
        final BaseGropPSActiviyu edit = Robolectric.buildActivity(BaseGropPSActiviyu.class, shadowOf(profile).getNextStartedActivity()).setup().get();
        android.widget.EditText field = edit.findViewById(R.id.ed_name);
        assertEquals("ChatNickName 1", field.getText().toString());
        // A single space is rejected with the empty-input message.
        field.setText(" ");
        com.quarero.baselibrary.dialog.WinToast.result = null;
        edit.findViewById(R.id.tv_laststep).performClick();
        assertEquals("输入不能为空！", ((android.widget.TextView) com.quarero.baselibrary.dialog.WinToast.result.getView().findViewById(android.R.id.message)).getText().toString());
        field.setText("小林");
        // A real nickname is saved, and the editor finishes when the server accepts it.
        edit.findViewById(R.id.tv_laststep).performClick();
        Await.until(edit::isFinishing);
        assertTrue(edit.isFinishing());
    }

    @Test
    public void aFirstNoticeTheServerRefusesStaysOpenToPublishAgain() throws Exception {
        refuseGroupUpdates();
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GropAnnouncementActivity.class)
                    .putExtra("gropGid", "g-1").putExtra("IsGroupMaster", "是");
            GropAnnouncementActivity notice = Robolectric.buildActivity(GropAnnouncementActivity.class, intent).setup().get();
            notice.findViewById(R.id.tvWrite).performClick();
            android.widget.EditText text = notice.findViewById(R.id.editText);
            text.setText("Notice");
            android.view.ViewGroup header = notice.findViewById(R.id.page_header_menu_ll);
            // Publishing first asks for confirmation; WinToast.result is cleared before
            // confirming, so the awaited toast comes from the refused update.
            header.getChildAt(header.getChildCount() - 1).performClick();
            com.quarero.baselibrary.dialog.WinToast.result = null;
            org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_determine).performClick();
            Await.until(() -> com.quarero.baselibrary.dialog.WinToast.result != null);
            assertEquals("busy", toast());
            assertTrue(!notice.isFinishing());
            assertEquals("Notice", text.getText().toString());
        } finally {
            System.clearProperty("fitting.backend.data");
        }
    }

    @Test
    public void invitingFriendsNeedsOneTickedAndClosesWhenTheyAreAdded() throws Exception {
        com.quarero.baselibrary.dialog.WinToast.result = null;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChosseFriengJoinGroupActivity.class)
                .putExtra("gropGid", "g-1").putExtra("gropName", "Group");
        final ChosseFriengJoinGroupActivity invite = Robolectric.buildActivity(ChosseFriengJoinGroupActivity.class, intent).setup().get();
        final android.support.v7.widget.RecyclerView list = invite.findViewById(R.id.lv);
        final com.chad.library.adapter.base.BaseQuickAdapter<?, ?> friends = (com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter();
        Await.until(() -> friends.getData().size() > 0);
        invite.findViewById(R.id.tv_laststep).performClick();
        assertEquals("您还没有选择好友", ((android.widget.TextView) com.quarero.baselibrary.dialog.WinToast.result.getView().findViewById(android.R.id.message)).getText().toString());

        android.view.View row = new android.view.View(invite);
        row.setId(R.id.ll_all);
        friends.getOnItemChildClickListener().onItemChildClick(friends, row, 0);
        invite.findViewById(R.id.tv_laststep).performClick();
        Await.until(invite::isFinishing);
        assertTrue(invite.isFinishing());
    }

    @Test
    public void reportingAGroupNeedsAReasonAndTextForOtherThenThanksAndCloses() throws Exception {
        PrefsHelper.getInstance().save("ISLOGIN", "true", true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivityForGrop.class).putExtra("gropGid", "g-1").putExtra("grop", "grop");
        final ReportActivityForGrop report = Robolectric.buildActivity(ReportActivityForGrop.class, intent).setup().get();
        ListView reasons = report.findViewById(R.id.report_lv);
        com.quarero.baselibrary.dialog.WinToast.result = null;
        report.findViewById(R.id.report_rl).performClick();
        assertEquals("请选择要举报的内容", toast());
        // Reason 4 needs text of its own, so choosing it with no text gives a second message;
        // reason 0 is accepted as it is.
        shadowOf(reasons).performItemClick(4);
        report.findViewById(R.id.report_rl).performClick();
        assertEquals("输入需要举报的内容", toast());
        shadowOf(reasons).performItemClick(0);
        report.findViewById(R.id.report_rl).performClick();
        Await.until(report::isFinishing);
        // The thanks toast is read after the screen has finished.
        assertEquals("感谢您的举报，我们会尽快处理", toast());
    }

    @Test
    public void theGroupCodeCarriesTheGroupAndOnlyTheOwnerEditsTheIntroWhichMayNotBeEmpty() throws Exception {
        Intent code = new Intent(RuntimeEnvironment.getApplication(), GroupQRCodeActivity.class)
                .putExtra("gid", "g-1").putExtra("name", "Group").putExtra("headPic", "");
        GroupQRCodeActivity qr = Robolectric.buildActivity(GroupQRCodeActivity.class, code).setup().get();
        assertEquals("群名称：Group", ((android.widget.TextView) qr.findViewById(R.id.tv_group_name)).getText().toString());
        // The QR bitmap's pixels are decoded with ZXing; the PURE_BARCODE hint tells the reader
        // the image holds only the code.
        android.graphics.Bitmap image = ((android.graphics.drawable.BitmapDrawable) ((android.widget.ImageView) qr.findViewById(R.id.iv_qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        String page = new com.google.zxing.qrcode.QRCodeReader().decode(new com.google.zxing.BinaryBitmap(new com.google.zxing.common.HybridBinarizer(
                new com.google.zxing.RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels))),
                java.util.Collections.singletonMap(com.google.zxing.DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // The decoded text is passed as the failure message, so a mismatch shows what the code
        // held.
        assertTrue(page, page.endsWith("ChatGroupGid=g-1"));

        Intent intro = new Intent(RuntimeEnvironment.getApplication(), GroupSampleActivity.class)
                .putExtra("gropTitle", "Remark 1").putExtra("gropGid", "g-1");
        GroupSampleActivity member = Robolectric.buildActivity(GroupSampleActivity.class, intro).setup().get();
        // Without the ower extra the intro field is disabled; with ower set to "是" it is editable.
        assertTrue(!member.findViewById(R.id.tv_name).isEnabled());
        final GroupSampleActivity owner = Robolectric.buildActivity(GroupSampleActivity.class, new Intent(intro).putExtra("ower", "是")).setup().get();
        android.widget.EditText text = owner.findViewById(R.id.tv_name);
        android.view.ViewGroup menu = owner.findViewById(R.id.page_header_menu_ll);
        text.setText("");
        com.quarero.baselibrary.dialog.WinToast.result = null;
        // The last header menu child saves: an empty intro gives a message and keeps the screen,
        // while real text saves and finishes.
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        assertEquals("输入内容不能为空！", toast());
        text.setText("周末一起逛街");
        menu.getChildAt(menu.getChildCount() - 1).performClick();
        Await.until(owner::isFinishing);
        assertTrue(owner.isFinishing());
    }

    /**
     * Reads the last toast's text and clears WinToast.result, so two calls in a row need two
     * toasts. It throws a NullPointerException if no toast was recorded since the last clear.
     */
    static String toast() {
        String text = ((android.widget.TextView) com.quarero.baselibrary.dialog.WinToast.result.getView().findViewById(android.R.id.message)).getText().toString();
        com.quarero.baselibrary.dialog.WinToast.result = null;
        return text;
    }
}
