package com.Jalrelin.fitting.user.utils;

/**
 * EventBus message: products were added to the trial pocket; count is how many it holds now.
 */
public class PocketAddEvent {
    private final int count;

    public PocketAddEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
