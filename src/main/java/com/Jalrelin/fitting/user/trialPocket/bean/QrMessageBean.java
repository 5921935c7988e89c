/*
 * Carries one message string, fixed once in the constructor.
 */
package com.Jalrelin.fitting.user.trialPocket.bean;

public class QrMessageBean {
    public final String message;

    public QrMessageBean(String message) {
        this.message = message;
    }

}
