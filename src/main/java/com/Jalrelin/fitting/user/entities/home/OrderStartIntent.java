/*
 * Immutable holder for one message string, fixed when the object is built.
 */
package com.Jalrelin.fitting.user.entities.home;

public class OrderStartIntent {

    public final String message;

    public OrderStartIntent(String message) {
        this.message = message;
    }
}
