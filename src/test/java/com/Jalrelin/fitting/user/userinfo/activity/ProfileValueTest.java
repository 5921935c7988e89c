/*
 * Covers the value editor, address list and form, binding screen and two older profile screens
 * against the stub backend started once for the class. Toast text is read through latestToast,
 * which first runs the main looper's queued work so toasts posted during a click are already
 * shown. WinToast.result is reset before every test so a value left by an earlier test cannot be
 * mistaken for a new one.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ProfileValueTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        // Static state shared across tests, so it is cleared first.
        WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    /**
     * update_type 3 selects the nickname editor, with update_value as the starting text.
     */
    private static Intent nickname(String value) {
        return new Intent(RuntimeEnvironment.getApplication(), UpdateValueActivity.class)
                .putExtra("update_type", 3).putExtra("update_value", value);
    }

    @Test
    public void emptyNicknameIsRefused() {
        // An empty starting nickname: saving shows the empty-nickname toast and the screen stays
        // open.
        UpdateValueActivity activity = Robolectric.buildActivity(UpdateValueActivity.class, nickname("")).setup().get();
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("修改昵称不能为空", latestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void savedNicknameGoesBackToTheProfile() throws Exception {
        final UpdateValueActivity activity = Robolectric.buildActivity(UpdateValueActivity.class, nickname("小林")).setup().get();
        ((EditText) activity.findViewById(R.id.value_edit_et)).setText("小林林");
        activity.findViewById(R.id.tv_save).performClick();
        Await.until(activity::isFinishing);
        // While saving, the latest dialog is the loading dialog showing the nickname-loading
        // message.
        assertEquals("昵称加载中…", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dlg_loading_msg_tv)).getText().toString());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("小林林", shadowOf(activity).getResultIntent().getStringExtra("value_result"));
    }

    @Test
    public void addressManagerListsTheServersAddresses() throws Exception {
        AddressManageActivity activity = Robolectric.setupActivity(AddressManageActivity.class);
        final ListView list = activity.findViewById(R.id.lv_address);
        // The stub backend answers with one address. getView with a null convertView builds a
        // fresh row for position 0.
        Await.until(() -> list.getAdapter().getCount() == 1);
        android.view.View row = list.getAdapter().getView(0, null, list);
        assertEquals("Linkman 1", ((TextView) row.findViewById(R.id.tv_consignee)).getText().toString());
    }

    @Test
    public void tappingTheDefaultBoxSendsTheAddressAsTheDefault() throws Exception {
        AddressManageActivity activity = Robolectric.setupActivity(AddressManageActivity.class);
        final ListView list = activity.findViewById(R.id.lv_address);
        Await.until(() -> list.getAdapter().getCount() == 1);
        // Clicking the default checkbox on a freshly built row acts on the adapter's item 0, as
        // the next check reads.
        list.getAdapter().getView(0, null, list).findViewById(R.id.cb_default_address).performClick();
        // the request carries this same address, before the answer reloads the list
        assertEquals("是", ((com.Jalrelin.fitting.user.entities.trialPocket.AddressBean) list.getAdapter().getItem(0)).getIsDefaultAddress());
        // the answer and the list's reload land in this case, not in the next one
        Await.until(() -> "设置成功".equals(latestToast()) && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void newAddressChecksItsFieldsInOrder() {
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class).putExtra("title", 0)).setup().get();
        // Each save stops at the first bad field. First the consignee is empty. Then the phone
        // "1380000000" has only 10 digits and is refused. With 11 digits it passes, and the
        // missing region is reported.
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("收货人不能为空", latestToast());

        ((EditText) activity.findViewById(R.id.ed_name)).setText("小林");
        ((EditText) activity.findViewById(R.id.ed_phone)).setText("1380000000");
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("请输入正确的手机号!", latestToast());

        ((EditText) activity.findViewById(R.id.ed_phone)).setText("13800000000");
        activity.findViewById(R.id.tv_save).performClick();
        assertEquals("所在地区不能为空", latestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void savingAnIncompleteAddressFromTheBackPromptKeepsThePageOpen() {
        AddAddressActivity activity = Robolectric.buildActivity(AddAddressActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddAddressActivity.class).putExtra("title", 0)).setup().get();
        ((EditText) activity.findViewById(R.id.ed_name)).setText("小林");
        // A back key press with a half-filled form opens a dialog. Its confirm button saves, the
        // save fails on the empty phone, and the screen stays open.
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.btn_determine).performClick();
        assertEquals("请输入正确的手机号!", latestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void unboundWeChatAsksForTheAppWhenItIsMissing() {
        WXBandActivity activity = Robolectric.setupActivity(WXBandActivity.class);
        // Both binding rows start unbound. Clicking the wx row then shows a toast saying the app
        // is not installed.
        assertEquals("未绑定", ((TextView) activity.findViewById(R.id.tvp_sex)).getText().toString());
        assertEquals("未绑定", ((TextView) activity.findViewById(R.id.tvq_sex)).getText().toString());
        activity.findViewById(R.id.wx).performClick();
        assertEquals("您的手机没有该软件，请安装后重试！", latestToast());
    }

    @Test
    public void oldFollowsScreenOpensWithEmptyLists() {
        MyFollewActivity activity = Robolectric.setupActivity(MyFollewActivity.class);
        // Both lists open with adapters holding zero rows.
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_follow)).getAdapter().getCount());
        assertEquals(0, ((ListView) activity.findViewById(R.id.lv_rec_follow)).getAdapter().getCount());
    }

    @Test
    public void oldNicknameScreenSavesFromItsHeaderButton() {
        // The old screen opens with a preset nickname. The header menu's first child saves, shows
        // the success toast and finishes the screen.
        ModifyNicknameActivity activity = Robolectric.setupActivity(ModifyNicknameActivity.class);
        assertEquals("Amy", ((EditText) activity.findViewById(R.id.user_nickname_et)).getText().toString());
        android.view.ViewGroup menu = activity.findViewById(R.id.page_header_menu_ll);
        menu.getChildAt(0).performClick();
        assertEquals("修改昵称成功", latestToast());
        assertTrue(activity.isFinishing());
    }

    /**
     * Returns the latest toast's text, or null if no toast was shown. Plain text set on the toast
     * is preferred. Otherwise the text is read from the message view inside the toast's own
     * layout.
     */
    private static String latestToast() {
        // Idling runs queued main-looper work, so a toast posted by the click just made is shown
        // before reading.
        shadowOf(Looper.getMainLooper()).idle();
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (ShadowToast.getTextOfLatestToast() != null) return ShadowToast.getTextOfLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }
}
