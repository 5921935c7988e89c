/*
 * Builds ClipInfoDialogActivity from a LinkInfoBean passed as the "data" extra with a chosen share
 * type. It checks what the dialog shows and where btn_detail leads. One type opens SelectProductUI
 * with the product and share ids and a ref extra, another opens ShoppingListActivity, and an
 * unknown type starts nothing. In each of these cases the dialog finishes. Clicking close empties
 * the clipboard and finishes the dialog. These cases start no backend.
 */
package com.Jalrelin.fitting.user.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.service.LinkInfoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ClipInfoDialogActivityTest {

    /**
     * Fills only the fields these cases read. The description is HTML and is expected to appear as
     * the plain text "Coat".
     */
    private ClipInfoDialogActivity open(String shareType) {
        LinkInfoBean info = new LinkInfoBean();
        LinkInfoBean.CustomerBean customer = new LinkInfoBean.CustomerBean();
        customer.setNickName("Ann");
        info.setCustomer(customer);
        info.setShareType(shareType);
        info.setShareGid("share-1");
        info.setLinkId("prod-1");
        info.setProductDescrible("<b>Coat</b>");
        // Two picture URLs, so the image pager's adapter reports two pages.
        info.setProductPicurl(Arrays.asList("http://127.0.0.1:9/a.png", "http://127.0.0.1:9/b.png"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClipInfoDialogActivity.class);
        intent.putExtra("data", info);
        return Robolectric.buildActivity(ClipInfoDialogActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheLinkAndOpensTheSharedProduct() {
        ClipInfoDialogActivity activity = open("单品分享");
        assertEquals("Ann", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Coat", ((TextView) activity.findViewById(R.id.tv_disc)).getText().toString());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.vp_img)).getAdapter().getCount());

        activity.findViewById(R.id.btn_detail).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The class is compared by its name string.
        assertEquals("com.Jalrelin.fitting.user.brand.activity.SelectProductUI", started.getComponent().getClassName());
        assertEquals("prod-1", started.getStringExtra("Gid"));
        assertEquals("share-1", started.getStringExtra("ShareGid"));
        assertEquals("粘贴板", started.getStringExtra("ref"));
        // The dialog finishes after starting the product screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shoppingListShareOpensTheListAndUnknownTypeOnlyCloses() {
        ClipInfoDialogActivity activity = open("购物清单");
        activity.findViewById(R.id.btn_detail).performClick();
        assertEquals("com.Jalrelin.fitting.user.trialPocket.activity.ShoppingListActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A second dialog is built in the same case; the first one is left as it is.
        activity = open("其他");
        activity.findViewById(R.id.btn_detail).performClick();
        // Null means the click started no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeClearsTheClipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard is seeded before the dialog opens. After close, its first item's text is
        // null.
        clipboard.setPrimaryClip(ClipData.newPlainText(null, "https://127.0.0.1/s/abc"));
        ClipInfoDialogActivity activity = open("单品分享");
        activity.findViewById(R.id.close).performClick();
        assertNull(clipboard.getPrimaryClip().getItemAt(0).getText());
        assertTrue(activity.isFinishing());
    }
}
