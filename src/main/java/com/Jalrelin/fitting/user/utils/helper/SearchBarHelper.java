package com.Jalrelin.fitting.user.utils.helper;

import com.Jalrelin.fitting.user.utils.Analytics;

/**
 * A tap on the search bar of a search screen.
 */
public class SearchBarHelper {

    public static void onSearchBarClicked(String pageName, String shopName) {
        Analytics.SearchBarTracker.track(pageName, shopName);
    }
}
