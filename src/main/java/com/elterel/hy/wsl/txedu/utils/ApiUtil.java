package com.elterel.hy.wsl.txedu.utils;

import java.util.Map;

/**
 * Reads the request parameters that a list passes to its beans' getPageAt.
 */
public class ApiUtil {
    /** The value for key, or "" when the map is null or has no such key. */
    public static String getValue(Map<String, String> param, String key) {
        if (param == null) return "";
        String value = param.get(key);
        // A missing key and a null value both give "", so callers cannot tell them apart.
        return value == null ? "" : value;
    }
}
