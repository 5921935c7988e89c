package com.quarero.baselibrary.http;

/**
 * Addresses and keys of the app's servers. Every address comes from the one setting, the system
 * property {@code fitting.backend} (default {@link #DEFAULT_BACKEND}, this machine), where the
 * backend stand-in of stubs/ answers; the keys are placeholders.
 */
public class FittingUserHttpUtil {

    public static final String DEFAULT_BACKEND = "http://127.0.0.1:18080/";

    /** Base URL of the app's server, always ending in "/". */
    public static final String BACKEND = withSlash(System.getProperty("fitting.backend", DEFAULT_BACKEND));

    /** API host (the version file may name another, stored in prefs "discover_url"). */
    public static final String DISCOVER = BACKEND;

    /** Host of the shop's web pages; the version file may replace it. */
    public static String H5URL = BACKEND + "h5";

    /** Prefix of uploaded files: upload key appended. */
    public static final String HTTP_QINIU_URL = BACKEND + "files/";

    /** Where analytics events are sent. */
    public static final String SA_SERVER_URL = BACKEND + "sa";

    public static final String CLIENT_ID = "fitting_user_client";
    public static final String CLIENT_SECRET = "fitting_user_secret";
    public static final String SERVICE_ID = "fitting_user_service";

    private static String withSlash(String url) {
        return url.endsWith("/") ? url : url + "/";
    }
}
