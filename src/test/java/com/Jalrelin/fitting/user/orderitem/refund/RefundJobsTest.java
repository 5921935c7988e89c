package com.Jalrelin.fitting.user.orderitem.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.entities.orderitem.OrderDetailBean;
import com.Jalrelin.fitting.user.orderitem.refund.Apply.ApplyActivity;
import com.Jalrelin.fitting.user.orderitem.refund.refunddetail.RefundTabDetailActivity;
import com.Jalrelin.fitting.user.orderitem.refund.show.ShowActivity;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quarero.baselibrary.dialog.WinToast;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class RefundJobsTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void setUp() {
        WinToast.result = null;
        PrefsHelper.init(RuntimeEnvironment.getApplication());
    }

    static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text != null ? text
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The purchased product as the order detail serves it. */
    static OrderDetailBean product() throws Exception {
        String json = new String(Files.readAllBytes(Paths.get("stubs/backend/GetOrderDetail2.json")), StandardCharsets.UTF_8);
        JsonObject prod = JsonParser.parseString(json).getAsJsonObject().getAsJsonObject("ObjectData")
                .getAsJsonArray("OrderDetail").get(0).getAsJsonObject().getAsJsonArray("OrderProd").get(0).getAsJsonObject();
        return new Gson().fromJson(prod, OrderDetailBean.class);
    }

    @Test
    public void applyNeedsAReasonAndTheOneTapRequestIsSent() throws Exception {
        final ApplyActivity activity = Robolectric.buildActivity(ApplyActivity.class,
                new Intent().putExtra("bean", product())).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("提交", ((TextView) activity.findViewById(R.id.tvSend)).getText().toString());
        activity.findViewById(R.id.tvSend).performClick();
        assertEquals("请选择申请原因", toast());
        assertFalse(activity.isFinishing());

        activity.findViewById(R.id.tv_refund_immediate).performClick();
        Await.until(activity::isFinishing);
    }

    @Test
    public void afterSalesListOpensTheRefundDetail() throws Exception {
        final ShowActivity activity = Robolectric.buildActivity(ShowActivity.class).setup().get();
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.mRecyclerView);
        Await.until(() -> list.getAdapter().getItemCount() >= 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RefundTabDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Collections.singletonList("00000000-0000-0000-0000-000000000001"),
                next.getSerializableExtra("ReturnOrderInfo"));
    }

    @Test
    public void refundDetailShowsTheReturn() throws Exception {
        ArrayList<String> gids = new ArrayList<>(Collections.singletonList("R1"));
        final RefundTabDetailActivity activity = Robolectric.buildActivity(RefundTabDetailActivity.class,
                new Intent().putStringArrayListExtra(RefundTabDetailActivity.RETURN_ORDER_INFO_KEY, gids)).setup().get();
        Await.until(() -> {
            TextView no = (TextView) activity.findViewById(R.id.tv_order_no);
            return no != null && "ReturnNo 1".equals(no.getText().toString());
        });
        assertEquals("ProdName 1", ((TextView) activity.findViewById(R.id.productTitle)).getText().toString());
    }
}
