package com.Jalrelin.fitting.user.utils.analytics;

import com.Jalrelin.fitting.user.utils.Analytics;

/**
 * The banner-click tracker under this package's name (see Analytics).
 */
public class ClickTracker extends Analytics.ClickTracker {
}
