package com.webank.facelight.ui.upload;

import android.content.Context;
import android.widget.FrameLayout;

import com.webank.facelight.ui.component.DynamicWave;

/**
 * The face check's screen. It holds the wave that plays while the result uploads; the upload
 * tasks run when the wave is done.
 */
class WaveHost extends FrameLayout {

    private final DynamicWave wave;

    WaveHost(Context context) {
        super(context);
        wave = new DynamicWave(context);
        addView(wave);
    }

    DynamicWave getWave() {
        return wave;
    }
}
