/*
 * Shows a dialog-style screen with a fixed message about a pushed order. Confirming opens
 * CreateOrderActivity with order type 2, the return-to-list flag and the stored order number and
 * gid, then closes this screen. Cancelling only closes it.
 */
package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.trialPocket.activity.CreateOrderActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 推送弹窗:提示商品已挑选好,确认后跳转到订单页
 */
public class PushDialogActivity extends Activity {

    private String orderNo, orderGid;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_dialog);
        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView btn_determine = (TextView) findViewById(R.id.btn_determine);
        View btn_cancel = findViewById(R.id.btn_cancel);

        // Either value is null if the launching intent lacks that extra; it is passed on
        // unchanged.
        orderNo = getIntent().getStringExtra("orderNO");
        orderGid = getIntent().getStringExtra("orderGid");
        tv_title.setText("亲，时尚助理已经为您\n挑选好商品，请前往查看！！");
        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                Intent intent = new Intent(UserApplication.getAppContext(), CreateOrderActivity.class);
                intent.putExtra("order_type", 2);
                intent.putExtra("is_return_order_list", "是");
                intent.putExtra("orderNO", orderNo);
                intent.putExtra("orderGid", orderGid);
                startActivity(intent);
                // Finishing after starting the order screen keeps this dialog out of the back
                // stack.
                finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                PushDialogActivity.this.finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the running activity receives a new intent, only these fields are updated, so
        // confirm sends the latest order while getIntent still returns the first intent.
        orderNo = intent.getStringExtra("orderNO");
        orderGid = intent.getStringExtra("orderGid");
    }
}
