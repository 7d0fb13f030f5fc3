package com.elterel.hy.wsl.txedu.utils.rxjava;

import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * Reads the server's replies. A reply is the payload itself: a JSON array of rows for lists, a
 * JSON object (e.g. {"post":[...]} or {"code":"0","result":...}) or a plain word such as "True".
 * An empty reply (or the "default" marker the login chain passes along) holds no result.
 */
public class ResultUtils {

    /**
     * Returns the reply when it holds a result, else null.
     */
    public static String getResult(String s) {
        if (s == null) {
            return null;
        }
        String t = s.trim();
        // A reply of only whitespace, the word "null" or the DEFAULT marker holds no result.
        if (t.isEmpty() || "null".equals(t) || Constants.DEFAULT.equals(t)) {
            return null;
        }
        // Trimming only decides emptiness; the reply is returned untrimmed.
        return s;
    }

    /**
     * Returns the rows parsed from the reply s, or an empty list when the reply holds no result
     * or could not be parsed into rows, so that callers can always take the size.
     */
    public static <T> List<T> getListResult(String s, List<T> datas) {
        // A null datas, as Gson gives for a JSON null, also yields a fresh empty list.
        if (getResult(s) == null || datas == null) {
            return new ArrayList<>();
        }
        return datas;
    }

    /**
     * Turns a list reply into rows of the given bean class: a JSON array, or an object holding
     * the array under "result" or "post". A reply that is no list fails the stream with an
     * RxException.
     */
    public static <T> Observable.Transformer<String, List<T>> getResult(Class<T> clazz) {
        return observable -> observable.map(s -> {
            String result = getResult(s);
            if (result == null) {
                // No result is an empty list rather than an error, so the stream goes on with no
                // rows.
                return new ArrayList<T>();
            }
            JsonElement element;
            try {
                element = new JsonParser().parse(result);
            } catch (RuntimeException e) {
                // Text that is not JSON, such as an error word from the server, becomes the
                // RxException message and is shown to the user by RxSubscriber.
                throw new RxException(result);
            }
            if (element.isJsonObject()) {
                JsonObject object = element.getAsJsonObject();
                // "result" wins over "post" when both are present; an object with neither gives
                // null and fails below.
                element = object.has("result") ? object.get("result") : object.get("post");
            }
            if (element == null || !element.isJsonArray()) {
                throw new RxException(result);
            }
            JsonArray array = element.getAsJsonArray();
            List<T> datas = BellSchApplication.getInstance().getGson().fromJson(array,
                    TypeToken.getParameterized(List.class, clazz).getType());
            // getListResult never returns null here, so the emitted list is never null.
            return getListResult(s, datas);
        });
    }
}
