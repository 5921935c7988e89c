/*
 * Drives the profile screen against the stub backend: nickname, avatar and sex edits, the size
 * screen, and rows further down the page. Every test waits for the backend's profile, with
 * "NickName 1" in the nickname row, before touching anything. Results of started screens are fed
 * back through receiveResult. A sex refusal is staged by pointing fitting.backend.data at a
 * temporary answer file. withText finds dialog options and size rows by their exact text, and
 * toast reads the latest toast's message.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.storage.QiniuUploader;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class UserInfoActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        // Both reset before every test: the static WinToast.result is cleared, and the shared
        // uploader is initialised again for the avatar upload.
        com.quarero.baselibrary.dialog.WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        QiniuUploader.getInstance().init();
    }

    /**
     * A depth-first, pre-order search that returns the first TextView whose text equals the given
     * text exactly, or null if none matches. Text must not be null.
     */
    private static View withText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void profileShowsTheUserAndEditsNicknameAndAvatar() throws Exception {
        final UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        final TextView nickname = activity.findViewById(R.id.tv_nick_name);
        Await.until(() -> "NickName 1".equals(nickname.getText().toString()));

        Touch.tap(activity.findViewById(R.id.ll_nickname));
        // The nickname row starts UpdateValueActivity for a result with update_type 3. Feeding
        // back RESULT_OK with value_result updates the row at once.
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UpdateValueActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(3, edit.getIntExtra("update_type", -1));
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("value_result", "小林"));
        assertEquals("小林", nickname.getText().toString());

        Touch.tap(activity.findViewById(R.id.rl_head));
        // Touching the head row opens a choice dialog. The album option is found by its text and
        // launches the image picker grid.
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());

        // A three-byte temp file stands in for the picked picture. It is returned under result
        // code 1004 with the extra_result_items list, as the picker's result.
        File picture = File.createTempFile("head", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(activity).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", items));
        // Any toast, plain or with its own layout, marks the end of the upload step.
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null || ShadowToast.getLatestToast() != null);
        String face = PrefsHelper.getInstance().getString("app_user_face", "");
        // The saved avatar address must contain "/files/" and must not end with sample.png. The
        // address itself is the failure message.
        assertTrue(face, face.contains("/files/") && !face.endsWith("sample.png"));
    }

    @Test
    public void sizesOpenWithTheProfilesSizeRows() throws Exception {
        final UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        final TextView nickname = activity.findViewById(R.id.tv_nick_name);
        Await.until(() -> "NickName 1".equals(nickname.getText().toString()));

        Touch.tap(activity.findViewById(R.id.rl_size_management));
        Intent sizes = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SizeManageActivity.class.getName(), sizes.getComponent().getClassName());
        // The size screen is built from the exact intent the profile started. Its rows must
        // include the height label and the value 170cm.
        SizeManageActivity sizeScreen = Robolectric.buildActivity(SizeManageActivity.class, sizes).setup().get();
        View container = sizeScreen.findViewById(R.id.customer_size_info_container);
        assertTrue(withText(container, "身高") != null);
        assertTrue(withText(container, "170cm") != null);
    }

    /** Scrolls the profile's rows as a finger would, until the row shows, then touches it. */
    private static void scrollToAndTap(View row) {
        // With immediate true, the row's scrolling parents jump it into view without animation
        // before the tap.
        row.requestRectangleOnScreen(new Rect(0, 0, row.getWidth(), row.getHeight()), true);
        Touch.tap(row);
    }

    @Test
    public void addressWalletAndAlbumRowsAreReachedOnAPhone() throws Exception {
        final UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        final TextView nickname = activity.findViewById(R.id.tv_nick_name);
        Await.until(() -> "NickName 1".equals(nickname.getText().toString()));

        scrollToAndTap(activity.findViewById(R.id.rl_address_management));
        assertEquals(AddressManageActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // 钱包 hands its page to the WeChat mini program (not on this machine): the touch reaches the row's own code
        View wallet = activity.findViewById(R.id.rl_recharge);
        // Wraps the row's own listener to count the clicks and then pass each one on. This shows
        // the tap reached the row without depending on what the wallet code opens.
        final View.OnClickListener walletCode = shadowOf(wallet).getOnClickListener();
        final ArrayList<View> touched = new ArrayList<>();
        wallet.setOnClickListener(v -> { touched.add(v); walletCode.onClick(v); });
        scrollToAndTap(wallet);
        assertEquals(1, touched.size());

        scrollToAndTap(activity.findViewById(R.id.rl_my_album));
        assertEquals(AlbumActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Returns the plain text when there is no toast or the toast has no view of its own. Otherwise
     * it reads the message view. It does not idle the looper; callers poll it through Await.
     */
    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        if (toast == null || toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        return ((TextView) toast.getView().findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aSexTheServerRefusesIsToldAndTheRowShowsTheSavedOneAgain() throws Exception {
        final UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        final TextView sex = activity.findViewById(R.id.tv_sex);
        Await.until(() -> "Sex 1".equals(sex.getText().toString()));
        Path data = Files.createTempDirectory("backend");
        // An update answer flagged HasException with the message "refused", so saving the sex
        // fails with that message.
        Files.write(data.resolve("UpdateUserInfo.json"),
                "{\"Exception\":{\"Message\":\"refused\"},\"HasException\":true}".getBytes(StandardCharsets.UTF_8));
        System.setProperty("fitting.backend.data", data.toString());
        try {
            Touch.tap(activity.findViewById(R.id.ll_sex));
            // Confirming shows the picked value in the row at once, before the answer comes back.
            // The refusal then shows its message as a toast.
            withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
            assertEquals("男", sex.getText().toString());
            Await.until(() -> "refused".equals(toast()));
        } finally {
            System.clearProperty("fitting.backend.data");
        }
        // After the refusal the row shows the saved "Sex 1" again.
        assertEquals("Sex 1", sex.getText().toString());
    }
}
