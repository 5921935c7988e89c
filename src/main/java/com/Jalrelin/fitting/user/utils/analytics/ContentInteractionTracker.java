package com.Jalrelin.fitting.user.utils.analytics;

import com.Jalrelin.fitting.user.utils.Analytics;

/**
 * The post-interaction tracker under this package's name (see Analytics).
 */
public class ContentInteractionTracker extends Analytics.ContentInteractionTracker {
}
