/*
 * Wraps URLDecoder and URLEncoder. An unsupported charset name is reported by printing the stack
 * trace and returning an empty string.
 */
package com.elterel.hy.wsl.txedu.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class DecodeUtil {

    public static String getUtf8Str(String result) {
        return getDecodeStr(result, "utf-8");
    }

    public static String getDecodeStr(String str, String type) {
        try {
            return URLDecoder.decode(str, type);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String toEncodeStr(String str, String type) {
        try {
            return URLEncoder.encode(str, type);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Encodes, rather than decodes, with UTF-8: "a b&c" becomes "a+b%26c", which is the inverse of
     * getUtf8Str.
     */
    public static String get2Utf8Str(String result) {
        try {
            return URLEncoder.encode(result, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }
}
