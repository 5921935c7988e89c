/*
 * Carries one url string, fixed once the constructor assigns it.
 */
package com.Jalrelin.fitting.user.entities.discover;

public class DeleteLinkMessage {

    public final String url;

    public DeleteLinkMessage(String url) {
        this.url = url;
    }
}
