package com.dorvolio.car.pinyin;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Splits a text into runs of Chinese characters (type 2, with their pinyin) and runs of anything
 * else (type 1, kept as they are). The pinyin comes from the platform's ICU Han-Latin
 * transliteration, without tones or spaces.
 */
public class PinyinDict {

    private static PinyinDict instance;
    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");

    public static synchronized PinyinDict getInstance() {
        if (instance == null) {
            instance = new PinyinDict();
        }
        return instance;
    }

    public ArrayList<PinyinEntry> segment(String str) {
        ArrayList<PinyinEntry> list = new ArrayList<>();
        if (str == null) {
            return list;
        }
        int start = 0;
        while (start < str.length()) {
            boolean han = isHan(str.charAt(start));
            int end = start + 1;
            while (end < str.length() && isHan(str.charAt(end)) == han) {
                end++;
            }
            PinyinEntry entry = new PinyinEntry();
            entry.text = str.substring(start, end);
            entry.type = han ? 2 : 1;
            if (han) {
                entry.pinyin = transliterator.transliterate(entry.text).replace(" ", "");
            }
            list.add(entry);
            start = end;
        }
        return list;
    }

    private static boolean isHan(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    public static class PinyinEntry {
        public int type;
        public String text;
        public String pinyin;
    }
}
