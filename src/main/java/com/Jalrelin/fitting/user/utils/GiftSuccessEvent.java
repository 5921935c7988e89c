package com.Jalrelin.fitting.user.utils;

/**
 * EventBus message: a coupon was given away (1 = done), so coupon lists reload.
 */
public class GiftSuccessEvent {
    private final int msg2;

    public GiftSuccessEvent(int msg2) {
        this.msg2 = msg2;
    }

    public int getMsg2() {
        return msg2;
    }
}
