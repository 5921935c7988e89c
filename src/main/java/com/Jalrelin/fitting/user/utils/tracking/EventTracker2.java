package com.Jalrelin.fitting.user.utils.tracking;

import com.Jalrelin.fitting.user.utils.Analytics;

/**
 * The search-bar tracker under this package's name (see Analytics).
 */
public class EventTracker2 extends Analytics.EventTracker2 {
}
