/*
 * Drives ArticleCollectionActivity under Robolectric with a stored user id and a url extra, then
 * checks which page the WebView loaded and that the header menu toggles the collection label.
 * PrefsHelper is filled before the activity is built, because setup() runs the activity's creation
 * and its first load.
 */
package com.Jalrelin.fitting.user.userinfo.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.utils.PrefsHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ArticleCollectionActivityTest {

    @Test
    public void articleOpensForTheUserAndItsMenuTogglesTheCollection() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.getInstance().put("userId", "7");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleCollectionActivity.class)
                .putExtra("url", "http://127.0.0.1/article").putExtra("id", 3);
        ArticleCollectionActivity activity = Robolectric.buildActivity(ArticleCollectionActivity.class, intent).setup().get();
        // The query id comes from the stored user id, not from the id extra: the url extra plus
        // "?id=" plus "7", and the extra's 3 never appears.
        assertEquals("http://127.0.0.1/article?id=7", shadowOf((WebView) activity.findViewById(R.id.web)).getLastLoadedUrl());

        activity.findViewById(R.id.iv_system).performClick();
        // The menu is whichever popup window the app showed last, so it must be read straight
        // after the click on iv_system.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView fellow = menu.getContentView().findViewById(R.id.tv_fellow);
        assertEquals("取消收藏", fellow.getText().toString());
        // The label is checked right after this click with no wait, so the switch between the two
        // wordings happens synchronously on the click.
        menu.getContentView().findViewById(R.id.ll_fellow).performClick();
        assertEquals("收藏", fellow.getText().toString());
    }
}
