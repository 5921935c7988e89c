package com.Jalrelin.fitting.user.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * The "get code" button of the SMS forms: after a code was sent it counts 60 seconds down
 * ("59s", ...) while it can't be tapped, then shows its own text again.
 */
public class CountDownTimerHelper {
    private static final long TOTAL = 60 * 1000L;

    private final TextView textView;
    private final CharSequence originalText;
    private final CountDownTimer timer;

    public CountDownTimerHelper(final TextView textView) {
        this.textView = textView;
        this.originalText = textView.getText();
        timer = new CountDownTimer(TOTAL, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                textView.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        };
    }

    public void start() {
        textView.setEnabled(false);
        timer.start();
    }

    public void cancel() {
        timer.cancel();
        reset();
    }

    private void reset() {
        textView.setText(originalText);
        textView.setEnabled(true);
    }
}
