package com.Jalrelin.fitting.user.service;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * Surefire's listener (pom.xml): after each case, waits until no server answer is on its way (an
 * OkHttp call thread, which hands its answer to the main looper, or the backend stand-in at work),
 * so that an answer a case left behind goes with that case's main looper and does not land in the
 * next case.
 */
public class AnswersInFlight extends RunListener {

    private static final long LIMIT_MS = 10_000;

    @Override
    public void testFinished(Description description) throws InterruptedException {
        long end = System.currentTimeMillis() + LIMIT_MS;
        // two quiet looks in a row, so a call that is just being handed to a thread is seen too
        for (int quiet = 0; quiet < 2 && System.currentTimeMillis() < end; ) {
            Thread.sleep(10);
            quiet = busy() ? 0 : quiet + 1;
        }
    }

    private static boolean busy() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("OkHttp http")
                    || thread.getName().equals("backend") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }
}
