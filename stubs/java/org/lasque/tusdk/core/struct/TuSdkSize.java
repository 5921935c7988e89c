// Stand-in for the TuSDK photo-filter SDK's size type; the stand-in does not reach any service.
package org.lasque.tusdk.core.struct;

public class TuSdkSize {

    public int width;
    public int height;

    public TuSdkSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
