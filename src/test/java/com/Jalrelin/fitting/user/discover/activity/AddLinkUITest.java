/*
 * Checks the screen where each picture of a post gets a shop or product link. The test class
 * registers on the default EventBus around each test. The list the screen posts when leaving lands
 * in handedBack; the DeleteLinkMessage posted when a picture is removed lands in deleted. One test
 * adds a link by posting a picked bean on the bus, removes it through the options and confirm
 * dialogs, then leaves. The other selects and deletes pictures in the thumbnail strip until the
 * screen closes.
 */
package com.Jalrelin.fitting.user.discover.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.entities.discover.BaseDiscoverImageBean;
import com.Jalrelin.fitting.user.entities.discover.DeleteLinkMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AddLinkUITest {

    /**
     * The last list the screen posted back; null until the screen leaves through its back control.
     */
    private List<BaseDiscoverImageBean> handedBack;
    /**
     * The url from the last DeleteLinkMessage received.
     */
    private String deleted;

    @Subscribe
    public void onList(List<BaseDiscoverImageBean> list) {
        handedBack = list;
    }

    @Subscribe
    public void onDelete(DeleteLinkMessage message) {
        deleted = message.url;
    }

    @Before
    public void listen() {
        // Registered before and unregistered after each test; the default bus is shared, so a
        // leftover registration would keep feeding an old test instance.
        EventBus.getDefault().register(this);
    }

    @After
    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    /** Opens the screen as the post editor does (its pictures, source 3). */
    private static AddLinkUI open(String... urls) {
        ArrayList<BaseDiscoverImageBean> list = new ArrayList<>();
        for (String url : urls) {
            BaseDiscoverImageBean bean = new BaseDiscoverImageBean();
            bean.setImageUrl(url);
            // list.isEmpty() is true only before the first add, so only the first url starts
            // selected; for "a.png", "b.png", a is selected and b is not.
            bean.setSelect(list.isEmpty());
            list.add(bean);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddLinkUI.class)
                .putExtra("list", list).putExtra("activity_name", 3);
        // visible() attaches the window, so views get real positions for the Touch helpers.
        return Robolectric.buildActivity(AddLinkUI.class, intent).setup().visible().get();
    }

    private static View row(AddLinkUI activity, int id) {
        // The RecyclerView gets exact 1000×1000 specs and is laid out by hand so that it creates
        // its children; the first child is returned.
        RecyclerView pager = activity.findViewById(id);
        pager.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 1000, 1000);
        return pager.getChildAt(0);
    }

    private static String label(AddLinkUI activity) {
        return ((TextView) row(activity, R.id.add_link_rv).findViewById(R.id.add_link_name_tv)).getText().toString();
    }

    @Test
    public void aPictureGetsAPickedLinkLosesItOnDeleteAndTheListGoesBack() {
        AddLinkUI activity = open("file:///a.png", "file:///b.png");
        // With no link set, the row shows the add-link hint.
        assertEquals("点击添加店铺或商品链接", label(activity));
        row(activity, R.id.add_link_rv).findViewById(R.id.add_link_rl).performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddLinkViewPagerUI.class.getName(), pick.getComponent().getClassName());
        // With no link yet, clicking the row opens the picker, passing "选择" as its editTitle.
        assertEquals("选择", pick.getStringExtra("editTitle"));

        BaseDiscoverImageBean shop = new BaseDiscoverImageBean();
        shop.setLinkType("店铺");
        shop.setLinkName("ShopName 1");
        // The picked link arrives as a bean on the bus, the same way the picker posts it. The
        // label then shows the link type and name joined by ": ".
        EventBus.getDefault().post(shop);
        assertEquals("店铺: ShopName 1", label(activity));

        row(activity, R.id.add_link_rv).findViewById(R.id.add_link_rl).performClick();
        // Once a link is set, the same row click opens an options dialog instead of the picker;
        // its second option is the delete.
        ViewGroup options = ShadowDialog.getLatestDialog().findViewById(R.id.core_dialog_options);
        assertEquals("删除链接", ((TextView) options.getChildAt(1)).getText().toString());
        options.getChildAt(1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除链接吗？", ((TextView) confirm.findViewById(R.id.tv_title)).getText().toString());
        confirm.findViewById(R.id.btn_determine).performClick();
        // Confirming the delete takes the row back to the hint.
        assertEquals("点击添加店铺或商品链接", label(activity));

        activity.findViewById(R.id.ll_top_left).performClick();
        assertTrue(activity.isFinishing());
        // Leaving posts the whole list: both pictures are in it, and the first has an empty link
        // name after the delete.
        assertEquals(2, handedBack.size());
        assertEquals("", handedBack.get(0).getLinkName());
    }

    /**
     * The fixed 360×640dp xhdpi screen gives the strip real sizes, so touches land on the intended
     * thumbnails.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void removingTheChosenPictureChoosesTheNextAndRemovingTheLastClosesTheScreen() {
        AddLinkUI activity = open("file:///a.png", "file:///b.png");
        RecyclerView strip = activity.findViewById(R.id.album_camera_iv);
        Touch.onScreen(strip.getChildAt(1).findViewById(R.id.sas_iv));
        Touch.onScreen(strip.getChildAt(0).findViewById(R.id.sas_iv_bg));
        // After these two touches, the second picture's selection background is hidden, so the
        // first picture is the chosen one when its delete is tapped.
        assertFalse(strip.getChildAt(1).findViewById(R.id.sas_iv_bg).isShown());
        Touch.tap(strip.getChildAt(0).findViewById(R.id.sas_delete_iv));
        // The delete message carries the removed picture's url. The remaining picture, now at
        // position 0, shows its selection background, so it became the chosen one.
        assertEquals("file:///a.png", deleted);
        assertEquals(View.VISIBLE, strip.getChildAt(0).findViewById(R.id.sas_iv_bg).getVisibility());
        assertFalse(activity.isFinishing());
        Touch.tap(strip.getChildAt(0).findViewById(R.id.sas_delete_iv));
        assertEquals("file:///b.png", deleted);
        // Removing the last picture finishes the screen.
        assertTrue(activity.isFinishing());
    }
}
