/*
 * Stand-in for a payment-SDK internal (not served): masks the middle of a mobile number.
 */
package com.app.core.util;

public class StringUtil {

    /** "13812345678" -> "138****5678"; shorter text is returned as it is. */
    public static String formatMobile(String mobile) {
        if (mobile == null || mobile.length() < 11) {
            return mobile;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }
}
