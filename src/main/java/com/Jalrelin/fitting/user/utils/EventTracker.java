package com.Jalrelin.fitting.user.utils;

/**
 * A click on a module element (element, module), e.g. a shop window of the street.
 */
public class EventTracker {

    public void track(String elementName, String moduleName) {
        new Analytics.CustomEventTracker.EventBuilder("clickelement_custom")
                .elementName(elementName).moduleName(moduleName).send();
    }
}
