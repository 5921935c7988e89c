/*
 * Shows the string from the "ks" intent extra in its tv text view, with no listeners or click
 * handling.
 */
package com.Jalrelin.fitting.user.ideacity.activity;

import android.view.View;
import android.widget.TextView;

import com.Jalrelin.fitting.user.R;
import com.Jalrelin.fitting.user.base.BaseHeaderActivity;

public class ScanJumpActivity extends BaseHeaderActivity {
    private TextView titleView;
    private String text;

    @Override
    protected int getContentLayoutId() {
        return R.layout.scanjumpactivity;
    }

    @Override
    protected void initContent() {
        titleView = (TextView) findView(R.id.tv);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Runs after initContent has assigned titleView, which this line needs.
        text = getIntent().getStringExtra("ks");
        titleView.setText(text);

    }

    @Override
    protected void processClick(View v) {

    }
}
