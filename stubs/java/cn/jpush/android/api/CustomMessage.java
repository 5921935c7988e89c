// Stand-in for the JPush push SDK's custom (pass-through) message; a plain stand-in.
package cn.jpush.android.api;

public class CustomMessage {
    public String extra;
}
