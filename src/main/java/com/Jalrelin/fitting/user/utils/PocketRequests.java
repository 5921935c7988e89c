package com.Jalrelin.fitting.user.utils;

/**
 * EventBus message: count products were taken out of the trial pocket.
 */
public class PocketRequests {
    private final int count;

    public PocketRequests(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
