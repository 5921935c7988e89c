// Stand-in for the TuSDK photo-filter SDK's filter manager; it does not reach any service and
// holds no filters.
package org.lasque.tusdk.core.seles.tusdk;

public class FilterManager {

    public interface FilterManagerDelegate {
        void onFilterManagerInited(FilterManager manager);
    }
}
