package com.mitetro.library.util;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * JSON parsing with Gson.
 */
public class JsonHelper {

    /** The parsed object, or null for null or unparsable JSON. */
    public static <T> T fromJson(String json, Class<T> type) {
        try {
            // Gson returns null for null input; JsonParseException also covers malformed syntax.
            return new Gson().fromJson(json, type);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
