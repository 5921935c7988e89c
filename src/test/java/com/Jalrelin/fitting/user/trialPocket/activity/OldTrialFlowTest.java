/*
 * Runs against the local backend, with "ISLOGIN" set to "true" before each test. The repeated
 * steps live in helpers: layout gives a view a fixed size so list rows exist, and pickSizes and
 * pickInvoice complete the picker screens a form opens and feed their results back. loaded,
 * toastText and total are imported from OrderPlacingTest. The tests cover buying from the pocket,
 * booking from the image pager, the long-press scan order that ends in a QR code, an assistant's
 * order for a guest, and the paid QR code's EventBus route to the success page.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import static com.Jalrelin.fitting.user.trialPocket.activity.OrderPlacingTest.loaded;
import static com.Jalrelin.fitting.user.trialPocket.activity.OrderPlacingTest.toastText;
import static com.Jalrelin.fitting.user.trialPocket.activity.OrderPlacingTest.total;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.Touch;
import com.Jalrelin.fitting.user.entities.brand.GetShareCustomerOrdersBean.ForCustomerProduct;
import com.Jalrelin.fitting.user.entities.brand.GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput;
import com.Jalrelin.fitting.user.entities.brand.GetShareCustomerOrdersBean.ForCustomerProduct.ProductListOutput.ProductinfoOuput;
import com.Jalrelin.fitting.user.home.activity.HelpGuestsBuyActivity;
import com.Jalrelin.fitting.user.entities.trialPocket.QrMessageBean;
import com.Jalrelin.fitting.user.service.Await;
import com.Jalrelin.fitting.user.utils.ActionRouter;
import com.Jalrelin.fitting.user.utils.PrefsHelper;
import com.quarero.baselibrary.dialog.WinToast;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collections;

import backend.Backend;

/** The old trial pocket and the order screens it leads to, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class OldTrialFlowTest {

    @BeforeClass
    public static void startBackend() throws Exception {
        Backend.start();
    }

    @Before
    public void prefs() {
        PrefsHelper.init(RuntimeEnvironment.getApplication());
        PrefsHelper.getInstance().put("ISLOGIN", "true");
        WinToast.result = null;
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs. The layout call then places the view in a 1000 by
     * 2000 pixel box, so a ListView creates its row views and findViewById can reach them.
     */
    static void layout(View view) {
        view.measure(0, 0);
        view.layout(0, 0, 1000, 2000);
    }

    /** The size picker as the order screens open it: it hands back its first values. */
    static void pickSizes(Activity from) {
        // Must run right after the click that opens the picker, because it takes the next started
        // intent. receiveResult matches that same Intent to the request code the screen used, then
        // delivers the picker's result as RESULT_OK.
        Intent open = shadowOf(from).getNextStartedActivity();
        SelectSizeActivity sizes = Robolectric.buildActivity(SelectSizeActivity.class, open).setup().visible().get();
        sizes.findViewById(R.id.tv_save).performClick();
        shadowOf(from).receiveResult(open, Activity.RESULT_OK, shadowOf(sizes).getResultIntent());
    }

    /** The invoice row opens the invoice screen; the personal invoice it hands back shows in the row. */
    static void pickInvoice(Activity from) throws InterruptedException {
        // The invoice screen loads its "contentBeans" list from the backend before it can save.
        // The row text then combines the personal type with the first content entry from that
        // list.
        from.findViewById(R.id.rl_invoice_information).performClick();
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(InvoiceInformationActivity.class.getName(), open.getComponent().getClassName());
        InvoiceInformationActivity invoice = Robolectric.buildActivity(InvoiceInformationActivity.class, open).setup().get();
        loaded(invoice, "contentBeans");
        ((RadioButton) invoice.findViewById(R.id.rb_personal)).setChecked(true);
        ((EditText) invoice.findViewById(R.id.ed_phone)).setText("13800000000");
        ((EditText) invoice.findViewById(R.id.ed_email)).setText("a@b.cn");
        invoice.findViewById(R.id.tv_save).performClick();
        shadowOf(from).receiveResult(open, Activity.RESULT_OK, shadowOf(invoice).getResultIntent());
        assertEquals("个人,inContent 1", ((TextView) from.findViewById(R.id.tv_invoice_information)).getText().toString());
    }

    @Test
    public void pocketSelectsAllAndBuyOpensTheOrderForm() throws Exception {
        // visible() attaches the activity to a window, so clicks and layouts behave as on screen.
        TrialPocketActivity pocket = Robolectric.buildActivity(TrialPocketActivity.class).setup().visible().get();
        loaded(pocket, "dataList");
        assertEquals("试衣袋", ((TextView) pocket.findViewById(R.id.tv_top_title)).getText().toString());
        // With nothing selected, both buy and the pocket row must only toast and start nothing.
        pocket.findViewById(R.id.tv_new_play).performClick();
        assertEquals("请选择需要购买的产品", toastText());
        pocket.findViewById(R.id.ll_trial_pocket).performClick();
        assertEquals("当前未选择商品", toastText());

        // ll_select selects every item. The total, here 99.0, is the sum of the loaded items'
        // prices.
        pocket.findViewById(R.id.ll_select).performClick();
        assertEquals(" ¥ 99.0", total(pocket, R.id.tv_new_play).getText().toString());
        pocket.findViewById(R.id.tv_new_play).performClick();
        Intent form = shadowOf(pocket).getNextStartedActivity();
        assertEquals(NowBuyActivity.class.getName(), form.getComponent().getClassName());

        NowBuyActivity buy = Robolectric.buildActivity(NowBuyActivity.class, form).setup().visible().get();
        loaded(buy, "attributes");
        pickInvoice(buy);
        // Placing the order before a size is picked must toast please_select_size. After pickSizes
        // the size row shows "S", and the next placement opens the WeChat pay entry once the
        // backend answers, hence Await.value.
        buy.findViewById(R.id.btn_place_order).performClick();
        assertEquals(buy.getString(R.string.please_select_size), toastText());
        buy.findViewById(R.id.rl_select_size).performClick();
        pickSizes(buy);
        assertEquals("S", ((TextView) buy.findViewById(R.id.tv_size)).getText().toString());
        buy.findViewById(R.id.btn_place_order).performClick();
        assertEquals("com.Jalrelin.fitting.user.wxapi.WXPayEntryActivity", Await.value(() -> shadowOf(buy).getNextStartedActivity()).getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void pocketImagePagerSelectsAndBooksAFitting() throws Exception {
        TrialPocketActivity pocket = Robolectric.buildActivity(TrialPocketActivity.class).setup().visible().get();
        loaded(pocket, "dataList");
        ListView list = pocket.findViewById(R.id.lv_product);
        layout(list);
        list.findViewById(R.id.iv_product).performClick();
        // The image opens ImagePagerActivity for a result, so the intent is taken from the
        // for-result record. With one loaded item the position label reads "1/1".
        Intent open = shadowOf(pocket).getNextStartedActivityForResult().intent;
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, open).setup().visible().get();
        assertEquals("1/1", ((TextView) pager.findViewById(R.id.tv_position)).getText().toString());

        Touch.tap(pager.findViewById(R.id.tv_appointment));
        // Booking before ticking the pager's select view must toast. Afterwards it must open
        // NowBuyActivity with type 2 and the item's showPrice of 99.0.
        assertEquals("请选择需要试穿的产品", toastText());
        Touch.tap(pager.findViewById(R.id.pager).findViewById(R.id.iv_select));
        Touch.tap(pager.findViewById(R.id.tv_appointment));
        Intent form = shadowOf(pager).getNextStartedActivity();
        assertEquals(NowBuyActivity.class.getName(), form.getComponent().getClassName());
        assertEquals(2, form.getIntExtra("type", 0));
        assertEquals(99.0, form.getDoubleExtra("showPrice", 0), 0.001);
    }

    @Test
    public void scanOrderNeedsASizeThenShowsTheOrdersQrCode() throws Exception {
        TrialPocketActivity pocket = Robolectric.buildActivity(TrialPocketActivity.class).setup().visible().get();
        loaded(pocket, "dataList");
        pocket.findViewById(R.id.ll_select).performClick();
        // a long press on buy asks for the assistant's number, then opens the scan order
        View buy = pocket.findViewById(R.id.tv_new_play);
        // Only ACTION_DOWN is dispatched, and the looper is advanced six seconds with no
        // ACTION_UP. The view therefore sees a held press well past the long-press timeout, and
        // the employee-number dialog appears.
        buy.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6));
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.dialog_et_view)).setText("A01");
        dialog.findViewById(R.id.btn_determine).performClick();
        Intent intent = shadowOf(pocket).getNextStartedActivity();
        assertEquals("A01", intent.getStringExtra("employeeNo"));
        ScanBuyActivity scan = Robolectric.buildActivity(ScanBuyActivity.class, intent).setup().visible().get();
        loaded(scan, "attributes");
        scan.findViewById(R.id.btn_place_order).performClick();
        assertEquals(scan.getString(R.string.please_select_size), toastText());
        scan.findViewById(R.id.rl_select_size).performClick();
        pickSizes(scan);
        scan.findViewById(R.id.btn_place_order).performClick();
        // After a size is picked, placing the scan order must open QRCodeCreatActivity with the
        // backend's order number as "oids". That screen's image view must then hold a drawable.
        Intent qr = Await.value(() -> shadowOf(scan).getNextStartedActivity());
        assertEquals(QRCodeCreatActivity.class.getName(), qr.getComponent().getClassName());
        assertEquals("orderNos 1", qr.getStringExtra("oids"));

        QRCodeCreatActivity code = Robolectric.buildActivity(QRCodeCreatActivity.class, qr).setup().visible().get();
        assertNotNull(((ImageView) code.findViewById(R.id.im_qr)).getDrawable());
    }

    @Test
    public void assistantOrderForAGuestNeedsASizeThenGoesToTheCashier() throws Exception {
        // The shared order is built in code: one product (size M, showPrice 120, count 2, shelved
        // flag 1) under one brand, with employee "A01". It is passed as the "guestsproduct" extra,
        // and the share screen's button opens the order form.
        ProductinfoOuput product = new ProductinfoOuput();
        product.setProductId(1);
        product.setSize("M");
        product.setShowPrice(120);
        product.setCount(2);
        product.setIsShelves(1);
        ProductListOutput brand = new ProductListOutput();
        brand.setBrandName("品牌1");
        brand.setProductlist(new ArrayList<>(Collections.singletonList(product)));
        ForCustomerProduct order = new ForCustomerProduct();
        order.setEmployeeNo("A01");
        order.setProductiListOutput(new ArrayList<>(Collections.singletonList(brand)));
        // as the scanned share of a customer's order opens it, the item ticked
        HelpGuestsBuyActivity share = Robolectric.buildActivity(HelpGuestsBuyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HelpGuestsBuyActivity.class).putExtra("guestsproduct", order)).setup().get();
        share.findViewById(R.id.tv_appointment).performClick();
        HelpGusetsAddOrdersActivity form = Robolectric.buildActivity(HelpGusetsAddOrdersActivity.class,
                shadowOf(share).getNextStartedActivity()).setup().visible().get();
        loaded(form, "attributes");
        // The total on the form arrives after backend calls, so the test polls the text until it
        // matches before asserting it.
        Await.until(() -> "合计：¥250.0".equals(((TextView) form.findViewById(R.id.tv_express_fee_total)).getText().toString()));
        assertEquals("合计：¥250.0", ((TextView) form.findViewById(R.id.tv_express_fee_total)).getText().toString());
        pickInvoice(form);
        form.findViewById(R.id.btn_place_order).performClick();
        assertEquals(form.getString(R.string.please_select_size), toastText());

        form.findViewById(R.id.rl_select_size).performClick();
        pickSizes(form);
        Await.rounds(100);
        // Only the placement after pickSizes may reach the WeChat pay entry; the earlier one must
        // stop at the size toast.
        form.findViewById(R.id.btn_place_order).performClick();
        assertEquals("com.Jalrelin.fitting.user.wxapi.WXPayEntryActivity", Await.value(() -> shadowOf(form).getNextStartedActivity()).getComponent().getClassName());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void paidQrCodeOpensTheSuccessPage() {
        // The route starts from the application context, so the started intent is read from the
        // application's shadow rather than from an activity.
        ActionRouter.getInstance().route(RuntimeEnvironment.getApplication(), QRCodeActivity.class.getName(),
                Collections.singletonMap("pay_oid", "pay-1"), true);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        QRCodeActivity activity = Robolectric.buildActivity(QRCodeActivity.class, intent).setup().visible().get();
        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.qr_iv)).getDrawable()).getBitmap());
        // The success intent is checked right after post, so the activity's handler must run
        // before post returns. It must open SubmitSuccessActivity with type 2 and the bean's
        // second value as orderId.
        EventBus.getDefault().post(new QrMessageBean("试衣订单", "order-1"));
        Intent success = shadowOf(activity).getNextStartedActivity();
        assertEquals(SubmitSuccessActivity.class.getName(), success.getComponent().getClassName());
        assertEquals(2, success.getIntExtra("type", 0));
        assertEquals("order-1", success.getStringExtra("orderId"));
    }
}
