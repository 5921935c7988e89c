package com.velrorio.pay.common.config;

/**
 * Settings of the pay module that the host app may set before it starts the module.
 */
public class AppConstants {
    /** The host app's code, sent with card binding. */
    public static String appCode = "";
    /** Base address of the pay server's pages; the system property pay.host overrides it. */
    public static String payHost = System.getProperty("pay.host", "http://127.0.0.1");
    /** Configuration handed to the secure keyboard. */
    public static String keyboardConfig = "";
}
