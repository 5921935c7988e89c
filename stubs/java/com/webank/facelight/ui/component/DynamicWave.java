/*
 * Stand-in for the WeBank face SDK's wave view (com.webank.facelight.ui.component.DynamicWave).
 * A stand-in: it draws nothing; schedule runs the task on the main thread once the delay is over,
 * as the wave does when it is done.
 */
package com.webank.facelight.ui.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class DynamicWave extends View {

    public interface OnWaveDone {
        void onWaveDone();
    }

    public DynamicWave(Context context) {
        super(context);
    }

    public void schedule(int delayMs, final OnWaveDone done) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                done.onWaveDone();
            }
        }, delayMs);
    }
}
