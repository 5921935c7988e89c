// Stand-in for the TuSDK photo-filter SDK's edit result; the stand-in does not reach any service.
package org.lasque.tusdk.core;

import android.graphics.Bitmap;

public class TuSdkResult {
    public Bitmap image;
}
