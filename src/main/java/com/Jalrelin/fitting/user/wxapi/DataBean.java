package com.Jalrelin.fitting.user.wxapi;

/**
 * The data part of a WeChat prepay answer ({@link WXOrderPrePayBean}); nothing reads its members.
 */
public class DataBean {
}
