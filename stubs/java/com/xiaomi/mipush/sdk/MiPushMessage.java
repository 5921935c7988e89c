// Stand-in for the Xiaomi push SDK's message type; the stand-in does not reach any push service.
package com.xiaomi.mipush.sdk;

public class MiPushMessage {
}
