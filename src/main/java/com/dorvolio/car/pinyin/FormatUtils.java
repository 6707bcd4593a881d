/*
 * Provides small helpers: sp-to-pixel conversion, the uppercase first letter of a name's pinyin,
 * and two-decimal number formatting used by the entity getters.
 */
package com.dorvolio.car.pinyin;

import android.content.Context;

import java.text.DecimalFormat;

public class FormatUtils {

    public static int spToPx(Context context, float sp) {
        final float scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest pixel: 13 sp at scaled density 1.5
        // gives 19.5 + 0.5, which is 20 px.
        return (int) (sp * scaledDensity + 0.5f);
    }

    public static String getPinyinInitial(String userName) {
        String pinyin = PinyinConverter.toPinyin(userName);
        if (pinyin == null || pinyin.isEmpty()) {
            return "";
        }
        return toUpperInitial(pinyin);
    }

    /**
     * Needs a non-empty string because index 0 of an empty array throws; getPinyinInitial checks
     * for this before calling.
     */
    public static String toUpperInitial(String pinyin) {
        return ("" + pinyin.toCharArray()[0]).toUpperCase();
    }

    static DecimalFormat formatter=new DecimalFormat("0.00");
    public static String formatDecimal(double decimal){
        return formatter.format(decimal);
    }
}
