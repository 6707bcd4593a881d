package com.dortanor.estate.widgets.sidebar;

import android.icu.text.Transliterator;
import android.os.Build;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Gives each entity the pinyin of its index field (Android 7 and later) and wraps the entities, sorted by that pinyin,
 * under their index letters ("#" for names that start with no letter).
 */
public class IndexUtil {

    private static Transliterator transliterator;

    public static String toPinyin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // no transliterator before Android 7: index by the text itself
            return text.toLowerCase(Locale.ROOT);
        }
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(text).replace(" ", "").toLowerCase(Locale.ROOT);
    }

    static String indexOf(String pinyin) {
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        char c = Character.toUpperCase(pinyin.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    /**
     * Entities from position sortFrom on are sorted ("#" last); withTitle puts a title row
     * before each index letter. Null for a null list.
     */
    public static <T extends IndexAbleEntity> List<EntityWrapper<T>> transform(List<T> datas,
                                                                             int sortFrom,
                                                                             boolean withTitle) {
        if (datas == null) {
            return null;
        }
        final List<String> pinyins = new ArrayList<>();
        for (T item : datas) {
            String pinyin = toPinyin(item.getFieldIndexBy());
            item.setFieldPinyinIndexBy(pinyin);
            pinyins.add(pinyin);
        }
        List<T> sorted = new ArrayList<>(datas.subList(0, Math.min(sortFrom, datas.size())));
        List<T> rest = new ArrayList<>(datas.subList(Math.min(sortFrom, datas.size()), datas.size()));
        Collections.sort(rest, new Comparator<T>() {
            @Override
            public int compare(T a, T b) {
                String pa = toPinyin(a.getFieldIndexBy());
                String pb = toPinyin(b.getFieldIndexBy());
                boolean sharpA = "#".equals(indexOf(pa));
                boolean sharpB = "#".equals(indexOf(pb));
                if (sharpA != sharpB) {
                    return sharpA ? 1 : -1;
                }
                return pa.compareTo(pb);
            }
        });
        sorted.addAll(rest);
        List<EntityWrapper<T>> result = new ArrayList<>();
        String lastIndex = null;
        for (T item : sorted) {
            String index = indexOf(toPinyin(item.getFieldIndexBy()));
            if (withTitle && !index.equals(lastIndex)) {
                result.add(new EntityWrapper<T>(index, EntityWrapper.TYPE_TITLE));
            }
            EntityWrapper<T> wrapper = new EntityWrapper<>(index, EntityWrapper.TYPE_CONTENT);
            wrapper.setData(item);
            result.add(wrapper);
            lastIndex = index;
        }
        return result;
    }
}
