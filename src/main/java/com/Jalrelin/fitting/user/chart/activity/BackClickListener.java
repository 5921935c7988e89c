/*
 * Click listener for the monitoring agent's instrumented views: it closes the given picture
 * selector activity when the view is tapped, wrapping the finish call in click trace enter and
 * exit events.
 */
package com.Jalrelin.fitting.user.chart.activity;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSEventTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class BackClickListener implements View.OnClickListener {
    final PictureSelectorTwoActivity activity;

    BackClickListener(PictureSelectorTwoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSEventTraceEngine.onClickEventEnter(v, this);
        this.activity.finish();
        NBSEventTraceEngine.onClickEventExit();
    }
}
