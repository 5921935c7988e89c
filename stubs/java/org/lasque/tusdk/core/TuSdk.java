// Stand-in for the TuSDK photo-filter SDK's entry point; it does not reach any service and holds
// no filters, so the filter data counts as loaded at once.
package org.lasque.tusdk.core;

import org.lasque.tusdk.core.seles.tusdk.FilterManager;

public class TuSdk {

    private static final FilterManager FILTER_MANAGER = new FilterManager();

    public static void checkFilterManager(FilterManager.FilterManagerDelegate delegate) {
        delegate.onFilterManagerInited(FILTER_MANAGER);
    }
}
