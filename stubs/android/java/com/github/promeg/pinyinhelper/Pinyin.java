// Stand-in for TinyPinyin (com.github.promeg.pinyinhelper.Pinyin): hands on to pinyin4j's
// dictionary for the upper-case, toneless reading of a Chinese character (ü written as V).
package com.github.promeg.pinyinhelper;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public final class Pinyin {
    private static final char LING = '\u3007'; // 〇, read "LING"
    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private Pinyin() {}

    /** True for a CJK ideograph that has a reading, and for 〇. */
    public static boolean isChinese(char c) {
        return c == LING || (c >= '\u4E00' && c <= '\u9FA5' && reading(c) != null);
    }

    /** The reading of c (its first one, for characters with several), or c itself if it has none. */
    public static String toPinyin(char c) {
        if (c == LING) return "LING";
        String r = c >= '\u4E00' && c <= '\u9FA5' ? reading(c) : null;
        return r != null ? r : String.valueOf(c);
    }

    private static String reading(char c) {
        try {
            String[] all = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
            return all == null || all.length == 0 ? null : all[0];
        } catch (BadHanyuPinyinOutputFormatCombination e) {
            throw new IllegalStateException(e);
        }
    }
}
