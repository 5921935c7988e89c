/*
 * Immutable holder for one message string, fixed at construction.
 */
package com.Jalrelin.fitting.user.entities.home;

public class QrDetalisMessage {
    public final String message;

    public QrDetalisMessage(String message) {
        this.message = message;
    }
}
