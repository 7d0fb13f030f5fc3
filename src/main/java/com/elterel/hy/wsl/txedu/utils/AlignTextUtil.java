/*
 * Pads a short label with full-width spaces, then shrinks those spaces and makes them transparent
 * with spans, so a two-character label takes up the width of three characters. formatText first
 * calls formatStr, then reads the length that formatStr stored in the static textLength field, so
 * the two calls must run in that order on one thread.
 */
package com.elterel.hy.wsl.txedu.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public class AlignTextUtil {
    /**
     * Target width in characters. Labels at least this long pass through unchanged.
     */
    private static final int maxLength = 3;
    private static int textLength = 0;
    private static SpannableString spannableString;
    private static double multiple = 0d;

    public static String formatStr(String str) {
        textLength = str.length();
        if (textLength >= maxLength) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str);
        for (int i = textLength - 1; i > 0; i--) {
            sb.insert(i, "　　");
        }
        String sbStr = sb.toString();
        return sbStr;
    }

    public static SpannableString formatText(String str){
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        String formatStr = AlignTextUtil.formatStr(str);
        // A one-character input gets no padding, so it ends here with null.
        if(formatStr.length()<3){
            return null;
        }
        SpannableString spannableString = new SpannableString(formatStr);
        if (textLength >= maxLength) {
            return spannableString;
        }
        // Shrink factor for each pad space. For "ab" it is (3-2)/(2-1)/2 = 0.5, so the two
        // inserted spaces together take up one character's width.
        multiple = (double) (maxLength-textLength)/(textLength-1)/2.0;

        for (int i = 1; i < str.length(); i += 3) {
            spannableString.setSpan(new RelativeSizeSpan((float) multiple), i, i + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), i, i + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        return spannableString;
    }
}
