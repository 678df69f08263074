package com.branotor.client.util;

import android.icu.text.Transliterator;

/**
 * Pinyin of Chinese text through the platform's ICU transliterator (Android 10 and later).
 */
public class PinyinUtils {
    private static Transliterator transliterator;

    /**
     * Full pinyin, lower case, without tones or spaces, e.g. "深圳市" gives "shenzhenshi". Other
     * characters pass through. The transliterator reads 长 and 厦 as zhang and sha; in city names
     * they start with chang and xia.
     */
    public static synchronized String getPingYin(String chinese) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Any-Lower");
        }
        if (chinese.startsWith("长")) {
            return "chang" + getPingYin(chinese.substring(1));
        }
        if (chinese.startsWith("厦")) {
            return "xia" + getPingYin(chinese.substring(1));
        }
        return transliterator.transliterate(chinese).replace(" ", "");
    }
}
