package com.velrorio.pay.ui.activity;

import android.os.Bundle;

/**
 * Hands the result of a pay session (payState "0" paid, "1" failed, "2" cancelled) to the host
 * app that started the pay module; the host reads it when the module's screen has closed.
 */
public class PayResultDispatcher {
    private static final PayResultDispatcher INSTANCE = new PayResultDispatcher();

    private Bundle result;

    public static PayResultDispatcher getInstance() {
        return INSTANCE;
    }

    public void dispatch(Bundle result) {
        this.result = result;
    }

    public Bundle getResult() {
        return result;
    }
}
