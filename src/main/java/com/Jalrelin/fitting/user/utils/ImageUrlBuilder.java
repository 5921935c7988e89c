package com.Jalrelin.fitting.user.utils;

import android.text.TextUtils;

/**
 * Input rules of the login forms and masked display of a phone number or e-mail address.
 */
public class ImageUrlBuilder {

    /** 6 to 16 letters and digits, with at least one of each. */
    public static boolean isValidPassword(String password) {
        return password != null && password.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");
    }

    /** Keeps the digits of a typed phone number, at most 11. */
    public static String formatPhoneInput(String input) {
        String digits = input == null ? "" : input.replaceAll("[^0-9]", "");
        return digits.length() > 11 ? digits.substring(0, 11) : digits;
    }

    /** "138****5678" for a phone number, "a***@mail.com" for an address, other text as is. */
    public static String formatForDisplay(String value) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        int at = value.indexOf('@');
        if (at > 0) {
            return value.charAt(0) + "***" + value.substring(at);
        }
        if (value.length() == 11 && ImageUrlUtils.isPhoneNumber(value)) {
            return value.substring(0, 3) + "****" + value.substring(7);
        }
        return value;
    }

    public static String buildSizedUrl(String url, int width, int height) {
        return ImageUrlUtils.getSizedUrl(url, width, height);
    }
}
