// Stand-in for the Umeng share SDK's settings; the stand-in does not reach any share service.
package com.umeng.socialize;

public class Config {
    public static boolean DEBUG;
}
