/*
 * Converts Chinese characters to lowercase pinyin one character at a time, through a lazily built
 * ICU transliterator held by the single instance; before Android Q it returns the input unchanged.
 */
package com.quarero.baselibrary.stickylistview;

import android.icu.text.Transliterator;
import android.os.Build;

/**
 * 汉字转拼音（小写，无声调，字间不加空格），非汉字原样保留；用于按拼音首字母分组排序
 */
public class CharacterParser {

    private static CharacterParser instance;

    private Transliterator transliterator;

    private CharacterParser() {
    }

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    /**
     * 例如 "顺丰" 得到 "shunfeng"
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return chs;
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < chs.length(); i++) {
            String one = String.valueOf(chs.charAt(i));
            // Only characters in U+4E00 to U+9FA5 are transliterated and trimmed; anything else,
            // Latin letters included, is copied as is, so their case is kept.
            builder.append(one.matches("[\\u4e00-\\u9fa5]") ? transliterator.transliterate(one).trim() : one);
        }
        return builder.toString();
    }
}
