package com.Jalrelin.fitting.user.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.util.SparseArray;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Small text helpers: sized image links (the image server's imageView2 parameters), prices,
 * joined lists, URL encoding, spans and the phone / e-mail checks of the forms.
 */
public class ImageUrlUtils {

    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");

    /** The link of the image scaled to fit width x height. */
    public static String getSizedUrl(String url, int width, int height) {
        if (TextUtils.isEmpty(url) || url.contains("?")) {
            return url;
        }
        return String.format(Locale.US, "%s?imageView2/2/w/%d/h/%d", url, width, height);
    }

    public static String getResizedUrl(String url, int width, int height) {
        return getSizedUrl(url, width, height);
    }

    public static String getThumbnailUrl(String url, int width, int height) {
        return getSizedUrl(url, width, height);
    }

    /** "12.50" for 12.5. */
    public static String formatPrice(double price) {
        return String.format(Locale.US, "%.2f", price);
    }

    /** The items separated by commas ("" for none). */
    public static String join(List<String> items) {
        if (items == null) {
            return "";
        }
        return TextUtils.join(",", items);
    }

    public static String listToString(List<String> items) {
        return join(items);
    }

    public static String joinSkuNames(List<String> names) {
        return join(names);
    }

    /** URL-encodes a query value in UTF-8 ("" for null). */
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }

    /**
     * Styles ranges of text: range i is {start, end} at key i of ranges and gets style i.
     */
    public static SpannableString buildSpannable(String text, SparseArray<Integer[]> ranges,
                                                 ArrayList<CharacterStyle> styles) {
        SpannableString spannable = new SpannableString(text);
        for (int i = 0; i < styles.size(); i++) {
            Integer[] range = ranges.get(i);
            if (range == null) {
                continue;
            }
            spannable.setSpan(styles.get(i), range[0], range[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spannable;
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhoneNumber(String text) {
        return text != null && PHONE.matcher(text.trim()).matches();
    }

    public static boolean isEmail(String text) {
        return text != null && EMAIL.matcher(text.trim()).matches();
    }
}
