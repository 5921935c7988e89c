package com.Jalrelin.fitting.user.utils.pinyin;

import android.widget.TextView;

import com.Jalrelin.fitting.user.utils.CountDownTimerHelper;

/**
 * The SMS-code countdown of the login form; the same as CountDownTimerHelper.
 */
public class CountDownHelper extends CountDownTimerHelper {

    public CountDownHelper(TextView textView) {
        super(textView);
    }
}
