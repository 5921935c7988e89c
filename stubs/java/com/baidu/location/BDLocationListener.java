// Stand-in for the Baidu location SDK's listener; the stand-in does not reach any location service.
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);

    void onConnectHotSpotMessage(String message, int state);
}
