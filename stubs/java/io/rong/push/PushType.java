// Stand-in for the Rong push library's channel types; the stand-in does not reach any push service.
package io.rong.push;

public enum PushType {
    RONG, XIAOMI, VIVO
}
