// Stand-in for the TuSDK photo-filter SDK's log helper (logs through android.util.Log); it does
// not reach any service.
package org.lasque.tusdk.core.utils;

import android.util.Log;

public class TLog {

    public static void d(String format, Object... args) {
        Log.d("TuSdk", String.format(format, args));
    }
}
