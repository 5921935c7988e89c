// Stand-in for the Umeng share SDK's share-board item; the stand-in does not reach any share service.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
    public String mKeyword;
    public String mShowWord;
}
