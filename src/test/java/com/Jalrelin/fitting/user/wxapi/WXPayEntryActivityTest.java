package com.Jalrelin.fitting.user.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.quarero.baselibrary.dialog.WinToast;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.velrorio.pay.ui.activity.SDK_StartJarActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXPayEntryActivityTest {

    @Before
    public void freshToast() {
        WinToast.result = null;
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(android.R.id.message)).getText().toString();
    }

    private WXPayEntryActivity cashier(Intent intent) {
        return Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();
    }

    @Test
    public void theCashierShowsTheAmountAndWithoutWeChatStaysUnpaid() {
        WXPayEntryActivity activity = cashier(new Intent().putExtra("order_gid", "g1").putExtra("price", 12.5));
        assertEquals("¥12.5", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());

        activity.findViewById(R.id.btn_pay).performClick();
        assertEquals("请先安装微信", toastText());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void cardPayOpensThePayModuleWithTheAmount() {
        WXPayEntryActivity activity = cashier(new Intent().putExtra("oids", "1").putExtra("payPrice", "30"));
        activity.findViewById(R.id.rb_card).performClick();
        activity.findViewById(R.id.btn_pay).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SDK_StartJarActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("30", started.getStringExtra("totalAmount"));
    }

    @Test
    public void onlyWeChatsOkAnswerClosesTheCashier() {
        WXPayEntryActivity activity = cashier(new Intent().putExtra("price", 1));
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        activity.onResp(cancelled);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付未完成", toastText());
        assertFalse(activity.isFinishing());

        PayResp ok = new PayResp();
        ok.errCode = BaseResp.ErrCode.ERR_OK;
        activity.onResp(ok);
        assertTrue(activity.isFinishing());
    }
}
