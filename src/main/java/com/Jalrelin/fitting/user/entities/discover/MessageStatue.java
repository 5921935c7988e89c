/*
 * Carries one message string, fixed at construction because the field is final.
 */
package com.Jalrelin.fitting.user.entities.discover;

public class MessageStatue {

    public final String message;

    public MessageStatue(String message) {
        this.message = message;
    }
}
