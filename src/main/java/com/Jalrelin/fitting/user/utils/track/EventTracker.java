package com.Jalrelin.fitting.user.utils.track;

import com.Jalrelin.fitting.user.utils.Analytics;

/**
 * Clicks of the "Mine" tab: an element, or an element of a module.
 */
public class EventTracker {

    public static void trackClick(String elementName) {
        Analytics.AnalyticsUtils.trackEvent(elementName);
    }

    public static void trackModuleClick(String moduleName, String elementName) {
        new Analytics.CustomEventTracker.EventBuilder("clickelement_custom")
                .moduleName(moduleName).elementName(elementName).send();
    }
}
