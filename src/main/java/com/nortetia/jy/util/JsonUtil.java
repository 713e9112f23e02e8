/*
 * Reads and writes JSON through one Gson instance with a String adapter. The parse methods never
 * throw a Gson parse error to the caller: fromJson gives null and parseList gives an empty list.
 */
package com.nortetia.jy.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson conversions for the JSON kept in preferences (login data, project lists). Strings go
 * through StringTypeAdapter, so a null or "null" String field is written as "".
 */
public class JsonUtil {

    private static final String TAG = "JsonUtil";
    /**
     * Gson instances are thread-safe, so one shared instance serves every call.
     */
    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapter(String.class, new StringTypeAdapter())
            .create();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /**
     * Null for blank or unreadable JSON.
     */
    public static <T> T fromJson(String json, Class<T> cls) {
        // TextUtils.isEmpty covers null and ""; whitespace-only text is still handed to Gson.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return GSON.fromJson(json, cls);
        } catch (JsonParseException e) {
            Log.e(TAG, "fromJson: " + e.getMessage());
            return null;
        }
    }

    /**
     * Reads a JSON array into a list of cls; blank or unreadable JSON gives an empty list.
     */
    public static <T> List<T> parseList(String json, Class<T> cls) {
        List<T> list = null;
        if (!TextUtils.isEmpty(json)) {
            try {
                // Erasure rules out List<T>.class, so the List<cls> type is built at runtime.
                list = GSON.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
            } catch (JsonParseException e) {
                Log.e(TAG, "parseList: " + e.getMessage());
            }
        }
        // A literal "null" also parses to null, so the caller always gets a list it can change.
        return list == null ? new ArrayList<T>() : list;
    }
}
