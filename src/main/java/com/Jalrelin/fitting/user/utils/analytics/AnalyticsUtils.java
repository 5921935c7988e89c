package com.Jalrelin.fitting.user.utils.analytics;

import com.Jalrelin.fitting.user.utils.Analytics;

/**
 * The element-click tracker under this package's name (see Analytics).
 */
public class AnalyticsUtils extends Analytics.AnalyticsUtils {
}
