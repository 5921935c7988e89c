package com.velrorio.pay.ui.activity.payResult;

import android.content.Intent;
import android.view.View;

/**
 * Next on the success screen: hands back the result as the back key does.
 */
class ResultNextClickListener implements View.OnClickListener {
    private final SuccessActivity activity;

    ResultNextClickListener(SuccessActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = activity.getIntent();
        intent.putExtras(activity.resultBundle);
        activity.setResult(8, intent);
        activity.finish();
    }
}
