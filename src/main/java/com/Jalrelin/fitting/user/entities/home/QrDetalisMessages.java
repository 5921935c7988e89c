/*
 * Immutable holder for one int value, kept in a field named message.
 */
package com.Jalrelin.fitting.user.entities.home;

public class QrDetalisMessages {
    public final int message;

    public QrDetalisMessages(int message) {
        this.message = message;
    }
}
