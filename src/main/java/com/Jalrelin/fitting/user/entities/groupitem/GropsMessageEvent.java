package com.Jalrelin.fitting.user.entities.groupitem;

/**
 * EventBus message posted when a group's notice changes; carries the group's title text.
 */
public class GropsMessageEvent {

    private String titles;

    public GropsMessageEvent(String titles) {
        this.titles = titles;
    }

    public String getTitles() {
        return titles;
    }
}
