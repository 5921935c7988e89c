package com.Jalrelin.fitting.user.utils.tracking;

/**
 * Clicks of the old "Mine" tab: an element, or a module and its element (see
 * utils.track.EventTracker).
 */
public class EventTracker {

    public static void track(String elementName) {
        com.Jalrelin.fitting.user.utils.track.EventTracker.trackClick(elementName);
    }

    public static void track(String moduleName, String elementName) {
        com.Jalrelin.fitting.user.utils.track.EventTracker.trackModuleClick(moduleName, elementName);
    }
}
