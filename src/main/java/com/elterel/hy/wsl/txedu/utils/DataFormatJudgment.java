/*
 * Tells whether a string parses as a JSON array or a JSON object by trying to build one with
 * org.json. A parse failure gives false.
 */
package com.elterel.hy.wsl.txedu.utils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 判断数据是什么类型
 */

public class DataFormatJudgment {
    /**
     * json判断方式二：是否成json数组
     */
    public static boolean isJsonArray(String content) {
        try {
            // The built array is discarded; only whether the constructor throws matters.
            new JSONArray(content);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

    /**
     * json判断方式一：是否成json参数
     */
    public static boolean isJson(String content) {
        try {
            new JSONObject(content);
        } catch (JSONException e) {
            return false;
        }
        return true;
    }
}
