package com.Jalrelin.fitting.user.utils.analytics;

import com.Jalrelin.fitting.user.utils.Analytics;

/**
 * The event tracker with its EventBuilder under this package's name (see Analytics).
 */
public class EventTracker extends Analytics.CustomEventTracker {
}
