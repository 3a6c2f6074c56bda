/*
 * Converts each character of a string to pinyin through one shared singleton. Its output format is
 * fixed in the private constructor: lowercase, no tone marks, and ü written as v. Characters with
 * no reading pass through unchanged.
 */
package com.mitetro.library.util;

import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Chinese text to pinyin (through pinyin4j), for sorting names by letter.
 */
public class PinyinHelper {

    private static final PinyinHelper INSTANCE = new PinyinHelper();

    private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

    private PinyinHelper() {
        format.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    public static PinyinHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Each Chinese character becomes its first pinyin reading, e.g. "张三" becomes "zhangsan";
     * other characters are kept as they are.
     */
    public String toPinyin(String chinese) {
        StringBuilder result = new StringBuilder();
        // Works char by char, so chinese must not be null; an empty string gives an empty result.
        for (char c : chinese.toCharArray()) {
            String[] readings;
            try {
                readings = net.sourceforge.pinyin4j.PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                // Only an invalid format combination raises this, so it is rethrown unchecked.
                throw new IllegalStateException(e);
            }
            if (readings != null && readings.length > 0) {
                // A character with several readings keeps only the first one pinyin4j lists.
                result.append(readings[0]);
            } else {
                result.append(c);
            }
        }
        return result.toString();
    }
}
