package com.velrorio.pay.utils.ui;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Counts down on a send-code button: while counting the button is disabled and shows the seconds
 * left followed by countingSuffix; at the end it is enabled again and shows idleText.
 */
public class CountDownButton extends CountDownTimer {
    private final Button button;
    private final int countingBackground;
    private final int idleBackground;
    private final String countingSuffix;
    private final String idleText;

    public CountDownButton(long millisInFuture, long countDownInterval, Button button, int countingBackground,
                           int idleBackground, String countingSuffix, String idleText) {
        super(millisInFuture, countDownInterval);
        this.button = button;
        this.countingBackground = countingBackground;
        this.idleBackground = idleBackground;
        this.countingSuffix = countingSuffix;
        this.idleText = idleText;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        button.setBackgroundResource(countingBackground);
        button.setText(millisUntilFinished / 1000 + countingSuffix);
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        button.setBackgroundResource(idleBackground);
        button.setText(idleText);
    }
}
