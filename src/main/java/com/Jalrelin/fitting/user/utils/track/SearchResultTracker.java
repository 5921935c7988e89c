package com.Jalrelin.fitting.user.utils.track;

import com.Jalrelin.fitting.user.utils.Analytics;

/**
 * The search-result tracker under this package's name (see Analytics).
 */
public class SearchResultTracker extends Analytics.SearchResultTracker {
}
