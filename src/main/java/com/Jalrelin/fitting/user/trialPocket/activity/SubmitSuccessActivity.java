/*
 * Confirmation screen shown after an order or refund is submitted. The `type` extra sets the
 * prompt text, the analytics page name and where the "see" button leads. Type 0 opens the buy
 * detail for `orderId`, 1 opens the refund detail for `refundId`, 2 opens the order map and 3
 * opens the main screen on tab 4. The header back icon, the back-home text and the hardware back
 * key all go through `goHome`.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.Jalrelin.fitting.user.http.BaseLoader;
import com.Jalrelin.fitting.user.orderitem.OrderMapActivity;
import com.Jalrelin.fitting.user.orderitem.orderdetail.BuyDetailActivity;
import com.Jalrelin.fitting.user.orderitem.refund.refunddetail.RefundTabDetailActivity;
import com.quarero.baselibrary.base.AppUiManager;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class SubmitSuccessActivity extends BaseAppActivity {

    private TextView backHomeView;
    private TextView seeView;
    private TextView promptView;
    private ImageView backView;
    private TextView headerLabel;

    private View noticeView;
    private String orderId;
    private String refundId;

    /**
     * `type` 0 takes the order-success path and is the default when the extra is absent.
     */
    private int type = 0;
    private BaseLoader loader = new BaseLoader();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_submit_success;
    }

    @Override
    protected void initViews() {
        backHomeView = (TextView) findView(R.id.tv_back_home);
        seeView = (TextView) findView(R.id.tv_see);
        promptView = (TextView) findView(R.id.tv_prompt);
        backView = (ImageView) findView(R.id.page_header_back_iv);
        headerLabel = (TextView) findView(R.id.page_header_lable_tv);
        noticeView=findView(R.id.ll_notice);
    }

    @Override
    public void initListener() {
        setOnClick(backHomeView);
        setOnClick(seeView);
        setOnClick(backView);
    }

    @Override
    public void initData() {
        type = getIntent().getIntExtra("type", 0);
        orderId = getIntent().getStringExtra("orderId");
        refundId = getIntent().getStringExtra("refundId");
        // Types 0, 2 and 3 count as payment success. Any other value, including 1, shows the
        // refund prompt and keeps the header text from the layout.
        if (type == 0 || type == 2 || type == 3) {
            promptView.setText(R.string.prompt2);
            headerLabel.setText("支付成功");
        } else {
            promptView.setText(R.string.prompt5);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // This condition must match the one in `onPause` so that page start and end names pair up.
        // It reads the `type` set in `initData`.
        if (type == 0 || type == 2 || type == 3 ) {
            MobclickAgent.onPageStart("订单提交成功页面"); //统计页面
        } else {
            MobclickAgent.onPageStart("退款申请提交成功页面"); //统计页面
        }
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (type == 0 || type == 2 || type == 3 ) {
            MobclickAgent.onPageEnd("订单提交成功页面");
        } else {
            MobclickAgent.onPageEnd("退款申请提交成功页面");
        }
        MobclickAgent.onPause(this);
    }

    /**
     * If `AppUiManager` still tracks a `MainActivity`, tab 0 is selected on it first.
     * `MainActivity` is then opened and this screen closes.
     */
    public void goHome() {
        MainActivity activity = (MainActivity) AppUiManager.getInstance().getActivity(MainActivity.class);
        if (activity != null) {
            activity.selectTab(0);
        }
        openActivity2(MainActivity.class);
        finish();
    }

    @Override
    public void processClick(View v) {
        int i = v.getId();
        if (i == R.id.page_header_back_iv) {
            goHome();

        } else if (i == R.id.tv_back_home) {
            goHome();

        } else if (i == R.id.tv_see) {
            if (type == 0) {
                startActivity(new Intent(this, BuyDetailActivity.class).putExtra("gid", orderId));

            } else if (type == 1) {
                // The refund detail screen takes a list of ids, so the single `refundId` is
                // wrapped in a one-element list.
                ArrayList<String> ids = new ArrayList<>();
                ids.add(refundId);
                startActivity(new Intent(this, RefundTabDetailActivity.class).putExtra("ReturnOrderInfo", ids));

            } else if (type == 2) {
                // `adr` tells the map screen which screen opened it.
                startActivity(new Intent(this, OrderMapActivity.class).putExtra("adr", "SubmitSuccessActivity").putExtra("gid", orderId));
            } else if (type == 3) {
                // If no `MainActivity` instance is found, the tab switch and `postSubscribeEvent`
                // are skipped, but `MainActivity` is still opened.
                MainActivity activity = (MainActivity) AppUiManager.getInstance().getActivity(MainActivity.class);
                if (activity != null) {
                    activity.selectTab(4);
                    activity.postSubscribeEvent();
                }
                openActivity2(MainActivity.class);
            }
            // The screen closes for every `type`; a value outside 0–3 opens nothing and just
            // closes it.
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goHome();
            // The hardware back key never reaches `super`, so it always routes through `goHome`
            // instead of only closing this screen.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
