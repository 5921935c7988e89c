package com.Jalrelin.fitting.user.utils.tracking;

import com.Jalrelin.fitting.user.utils.Analytics;

/**
 * The search-bar tracker under this package's name (see Analytics).
 */
public class SearchBarTracker extends Analytics.SearchBarTracker {
}
