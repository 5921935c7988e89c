// Stand-in for the TuSDK photo-filter SDK's fragment base; it does not reach any service and shows
// no progress hub.
package org.lasque.tusdk.impl.activity;

import android.support.v4.app.Fragment;

public class TuFragment extends Fragment {

    public void hubDismissRightNow() {
    }
}
