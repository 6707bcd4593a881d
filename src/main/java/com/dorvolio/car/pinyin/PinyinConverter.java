/*
 * Builds a lowercase pinyin form of a string from the segments that PinyinDict returns.
 */
package com.dorvolio.car.pinyin;

import java.util.ArrayList;
import java.util.Locale;

public class PinyinConverter {
    public static String toPinyin(String str) {
        ArrayList<PinyinDict.PinyinEntry> list = PinyinDict.getInstance().segment(str);
        StringBuilder buffer = new StringBuilder();
        // A null or empty segment list leaves the buffer empty, so the result is an empty string.
        if (list != null && list.size() > 0) {
            for (PinyinDict.PinyinEntry entry : list) {
                // type 2 entries append their pinyin, others their original text
                if (2 == entry.type) {
                    buffer.append(entry.pinyin);
                } else {
                    buffer.append(entry.text);
                }
            }
        }
        // Locale.US keeps lowercasing independent of the device locale.
        return buffer.toString().toLowerCase(Locale.US);
    }
}
