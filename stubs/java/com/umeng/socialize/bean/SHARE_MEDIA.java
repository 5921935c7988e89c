// Stand-in for the Umeng share SDK's platform list; the stand-in does not reach any share service.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN, WEIXIN_CIRCLE
}
