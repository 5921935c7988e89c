package com.velrorio.pay.ui.activity.payResult;

import android.content.Intent;
import android.view.View;

/**
 * Confirm on the failure screen: hands back the result as the back key does.
 */
class ResultConfirmClickListener implements View.OnClickListener {
    private final FailureActivity activity;

    ResultConfirmClickListener(FailureActivity activity) {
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
