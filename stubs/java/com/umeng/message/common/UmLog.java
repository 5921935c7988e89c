// Stand-in for the Umeng push SDK's log helper (absent from the served push AAR); it does not
// reach any push service.
package com.umeng.message.common;

import android.util.Log;

public class UmLog {

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
