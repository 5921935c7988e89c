package com.Jalrelin.fitting.user.userinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        com.quarero.baselibrary.dialog.WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        QiniuUploader.getInstance().init();
    }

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

        activity.findViewById(R.id.ll_nickname).performClick();
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(UpdateValueActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals(3, edit.getIntExtra("update_type", -1));
        shadowOf(activity).receiveResult(edit, Activity.RESULT_OK, new Intent().putExtra("value_result", "小林"));
        assertEquals("小林", nickname.getText().toString());

        activity.findViewById(R.id.rl_head).performClick();
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择").performClick();
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), pick.getComponent().getClassName());

        File picture = File.createTempFile("head", ".png");
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        ImageItem item = new ImageItem();
        item.path = picture.getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        shadowOf(activity).receiveResult(pick, 1004, new Intent().putExtra("extra_result_items", items));
        Await.until(() -> ShadowToast.getTextOfLatestToast() != null || ShadowToast.getLatestToast() != null);
        String face = PrefsHelper.getInstance().getString("app_user_face", "");
        assertTrue(face, face.contains("/files/") && !face.endsWith("sample.png"));
    }

    @Test
    public void sizesOpenWithTheProfilesSizeRows() throws Exception {
        final UserInfoActivity activity = Robolectric.setupActivity(UserInfoActivity.class);
        final TextView nickname = activity.findViewById(R.id.tv_nick_name);
        Await.until(() -> "NickName 1".equals(nickname.getText().toString()));

        activity.findViewById(R.id.rl_size_management).performClick();
        Intent sizes = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SizeManageActivity.class.getName(), sizes.getComponent().getClassName());
        SizeManageActivity sizeScreen = Robolectric.buildActivity(SizeManageActivity.class, sizes).setup().get();
        View container = sizeScreen.findViewById(R.id.customer_size_info_container);
        assertTrue(withText(container, "身高") != null);
        assertTrue(withText(container, "170cm") != null);
    }
}
