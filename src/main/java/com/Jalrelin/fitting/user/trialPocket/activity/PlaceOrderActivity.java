/*
 * Lets the user pick one of three payment methods for an order and shows the amount to pay on the
 * confirm button. The order ids and the price come from the intent in initData. Each option has a
 * row and a checkbox; tapping either one sets payType and checks that box only, so the three boxes
 * behave as one radio group. The pay button then branches on the payType chosen last.
 */
package com.Jalrelin.fitting.user.trialPocket.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;
import com.umeng.analytics.MobclickAgent;

public class PlaceOrderActivity extends BaseHeaderActivity {
    private RelativeLayout alipayLayout;
    private CheckBox alipayCheck;
    private RelativeLayout paymentLayout;
    private CheckBox paymentCheck;
    private RelativeLayout unionpayLayout;
    private CheckBox unionpayCheck;
    private Button payButton;

    /**
     * Taken as a single string from the "oids" extra; the code does not split it into separate
     * ids.
     */
    private String orderIds;
    private double price;

    /**
     * Follows the inline labels at the pay button: 0 is Alipay, 1 is offline payment and 2 is
     * UnionPay. It starts at 0 even though no box has been checked yet.
     */
    private int payType = 0;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_place_order;
    }

    @Override
    protected void initContent() {
        alipayLayout = findView(R.id.rl_alipay);
        alipayCheck = findView(R.id.ch_alipay);
        paymentLayout = findView(R.id.rl_payment);
        paymentCheck = findView(R.id.ch_payment);
        unionpayLayout = findView(R.id.rl_unionpay);
        unionpayCheck = findView(R.id.ch_unionpay);
        payButton = findView(R.id.btn_pay);

    }

    @Override
    public void initListener() {
        setOnClick(alipayLayout);
        setOnClick(alipayCheck);
        setOnClick(paymentLayout);
        setOnClick(paymentCheck);
        setOnClick(unionpayLayout);
        setOnClick(unionpayCheck);
        setOnClick(payButton);
    }

    @Override
    public void initData() {
        orderIds = getIntent().getStringExtra("oids");
        // Falls back to 0 when the "price" extra is missing, so the button then shows a price of
        // 0.0.
        price = getIntent().getDoubleExtra("price",0);
        // Appends the double as Java formats it, so an amount of 248 shows as 248.0.
        payButton.setText("确认支付 ¥"+price);
    }

    @Override
    public void processClick(View v) {
        switch (v.getId()) {
            // The row and checkbox cases for each method set the same state, so tapping either
            // target gives the same result.
            case R.id.rl_alipay:
                payType = 0;
                // All three boxes are set explicitly, because a checkbox tap toggles its own state
                // before this runs; setting it true keeps a second tap from unchecking it.
                alipayCheck.setChecked(true);
                paymentCheck.setChecked(false);
                unionpayCheck.setChecked(false);
                break;
            case R.id.rl_payment:
                payType = 1;
                alipayCheck.setChecked(false);
                paymentCheck.setChecked(true);
                unionpayCheck.setChecked(false);
                break;
            case R.id.rl_unionpay:
                payType = 2;
                alipayCheck.setChecked(false);
                paymentCheck.setChecked(false);
                unionpayCheck.setChecked(true);
                break;
            case R.id.ch_alipay:
                payType = 0;
                alipayCheck.setChecked(true);
                paymentCheck.setChecked(false);
                unionpayCheck.setChecked(false);
                break;
            case R.id.ch_payment:
                payType = 1;
                alipayCheck.setChecked(false);
                paymentCheck.setChecked(true);
                unionpayCheck.setChecked(false);
                break;
            case R.id.ch_unionpay:
                payType = 2;
                alipayCheck.setChecked(false);
                paymentCheck.setChecked(false);
                unionpayCheck.setChecked(true);
                break;
            // Branches on the payType left by the last option tapped, which is 0 when none was
            // tapped.
            case R.id.btn_pay:
                if(payType==0){//支付宝

                }else if(payType==1){//线下

                }else if(payType==2){//银联

                }

                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name passed here must match the one in onPause, so the analytics can pair the
        // start and end calls.
        MobclickAgent.onPageStart("付款详情页面");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("付款详情页面");
        MobclickAgent.onPause(this);
    }
}
