/*
 * Shows a QR code that encodes the payment order id passed in the "pay_oid" extra, then waits for
 * an EventBus event reporting that payment went through. The activity subscribes in initViews and
 * unsubscribes in onDestroy, so it receives events only while it exists. When a QrMessageBean
 * arrives, it opens SubmitSuccessActivity, posts a FinishEvent for other subscribers and closes
 * itself.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseAppActivity;
import com.Jalrelin.fitting.user.entities.trialPocket.FinishEvent;
import com.Jalrelin.fitting.user.entities.trialPocket.QrMessageBean;
import com.Jalrelin.fitting.user.home.activity.MainActivity;
import com.Jalrelin.fitting.user.utils.ActivityUtils;
import com.quarero.baselibrary.base.AppUiManager;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class QRCodeActivity extends BaseAppActivity {
    private String payOid;
    private ImageView qrImageView;
    private ImageView closeView;


    @Override
    protected int getLayoutId() {
        return R.layout.qr_code_ui;
    }

    @Override
    protected void initViews() {
        qrImageView = findView(R.id.qr_iv);
        closeView = findView(R.id.qr_close_iv);

        // Registered here and unregistered in onDestroy, so these two calls must stay paired.
        // Otherwise the bus keeps delivering events to a destroyed screen.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(QrMessageBean messageBean) {
        Intent intent = new Intent(this, SubmitSuccessActivity.class);
        // A try-on order opens the success page with type 2, and every other order type opens it
        // with type 0.
        if (messageBean.orderType.equals("试衣订单"))
            intent.putExtra("type", 2);
        else
            intent.putExtra("type", 0);
        intent.putExtra("orderId", messageBean.orderGid);
        startActivity(intent);
        ActivityUtils.onActivityLeave(QRCodeActivity.this);
        // Posts FinishEvent after starting the success page, so any screen subscribed to it can
        // close while this one finishes.
        EventBus.getDefault().post(new FinishEvent());
        finish();
    }

    @Override
    protected void initListener() {
        setOnClick(closeView);
    }

    @Override
    protected void initData() {
        payOid = getIntent().getStringExtra("pay_oid");
        // Encodes the order id as a square QR image of dim500 on each side, with the launcher icon
        // combined in at 10 by 10. If the extra is missing, String.valueOf encodes the text null.
        qrImageView.setImageBitmap(AppUiManager.getInstance().createBitmap(String.valueOf(payOid), (int) getResources().getDimension(R.dimen.dim500), (int) getResources().getDimension(R.dimen.dim500), AppUiManager.getInstance().bitmapCombine(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher),
                10, 10)));
    }

    @Override
    protected void processClick(View v) {
        switch (v.getId()) {
            case R.id.qr_close_iv:
                finish();
                break;
        }
    }

    public void returnToMain() {
        //跳转到首页
        ((MainActivity) AppUiManager.getInstance().getActivity(MainActivity.class)).selectTab(4);
        openActivity2(MainActivity.class);
        finish();
    }

    @SuppressWarnings("all")
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back simply closes this screen, and no result is returned to the caller.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("生成助理线下收款的二维码界面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("生成助理线下收款的二维码界面");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);
    }
}
