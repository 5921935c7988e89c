// Stand-in for the Baidu location SDK's result; the stand-in does not reach any location service.
package com.baidu.location;

public class BDLocation {

    private String city;

    public String getCity() {
        return city;
    }
}
