/*
 * Shows a push notice as HTML with two buttons. One opens the order map for the order and the
 * other opens the assessment screen; each closes this screen afterwards. The order id and text
 * come from intent extras, read in onCreate and read again in onNewIntent when a new intent
 * arrives.
 */
package com.Jalrelin.fitting.user.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.UserApplication;
import com.Jalrelin.fitting.user.assess.OrderAssessActivity;
import com.Jalrelin.fitting.user.orderitem.OrderMapActivity;

public class CommentPushDialogActivity extends Activity {

    private String orderNo;
    private String orderGid;
    private String content;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push_dialog_2);

        TextView tv_title = (TextView) findViewById(R.id.tv_title);
        TextView btn_determine = (TextView) findViewById(R.id.btn_determine);
        View btn_cancel = findViewById(R.id.btn_cancel);

        orderNo = getIntent().getStringExtra("orderNO");
        orderGid = getIntent().getStringExtra("orderGid");
        content = getIntent().getStringExtra("content");

        tv_title.setText(Html.fromHtml(content));
        // LinkMovementMethod makes links inside the HTML text clickable.
        tv_title.setMovementMethod(LinkMovementMethod.getInstance());

        btn_determine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(UserApplication.getAppContext(),OrderMapActivity.class);
                intent.putExtra("gid",orderGid);
                startActivity(intent);
                finish();
            }
        });
        btn_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent2 = new Intent(UserApplication.getAppContext(), OrderAssessActivity.class);
                // The assessment screen gets a fixed order-type label and receives the gid under
                // "order_gid", while the map screen receives it under "gid".
                intent2.putExtra("order_type", "试衣订单");
                intent2.putExtra("order_gid", orderGid);
                startActivity(intent2);
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The click handlers read orderGid at click time, so after a new intent both buttons act
        // on the new order. The title is replaced only when the new intent carries content.
        orderNo = intent.getStringExtra("orderNO");
        orderGid = intent.getStringExtra("orderGid");
        content = intent.getStringExtra("content");
        if (content != null) {
            TextView tv_title = (TextView) findViewById(R.id.tv_title);
            tv_title.setText(Html.fromHtml(content));
        }
    }
}
