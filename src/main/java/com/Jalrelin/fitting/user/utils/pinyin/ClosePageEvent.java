package com.Jalrelin.fitting.user.utils.pinyin;

/**
 * EventBus message: a page (named by its code) is to close.
 */
public class ClosePageEvent {
    private final int code;

    public ClosePageEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
