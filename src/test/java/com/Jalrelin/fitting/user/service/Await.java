package com.Jalrelin.fitting.user.service;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * Runs the main looper, where the server's answers (read on OkHttp's threads) are handed over:
 * until a condition holds, failing after a limit generous enough for a slow machine, or, where
 * there is nothing to wait for, a number of rounds.
 */
public final class Await {

    private static final long LIMIT_MS = 20_000;

    public static void until(BooleanSupplier condition) throws InterruptedException {
        until(Duration.ZERO, condition);
    }

    /** As until, moving the looper's clock on by step each round (for delayed work). */
    public static void until(Duration step, BooleanSupplier condition) throws InterruptedException {
        value(step, () -> condition.getAsBoolean() ? Boolean.TRUE : null);
    }

    /** The supplier's first value that is not null (e.g. the next started activity). */
    public static <T> T value(Supplier<T> supplier) throws InterruptedException {
        return value(Duration.ZERO, supplier);
    }

    public static <T> T value(Duration step, Supplier<T> supplier) throws InterruptedException {
        long end = System.currentTimeMillis() + LIMIT_MS;
        T value = supplier.get();
        while (value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(step);
            Thread.sleep(10);
            value = supplier.get();
        }
        assertNotNull("timed out", value);
        return value;
    }

    /** Runs the main looper for this many rounds of 10 ms, for waits with no condition to meet. */
    public static void rounds(int rounds) throws InterruptedException {
        for (int i = 0; i < rounds; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
