package com.talrivel.zhuoyueparent.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON helpers on Gson for the server's answers: a bean from an object, a list from an array, one
 * value by key, and any object back to JSON.
 */
public class DataFactory {

    private static final Gson GSON = new Gson();

    /**
     * The bean of type clazz read from a JSON object; null for null, blank or malformed JSON.
     */
    public static <T> T getInstanceByJson(Class<T> clazz, String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            LogUtil.e("DataFactory", "getInstanceByJson: " + e.getMessage());
            return null;
        }
    }

    /**
     * The elements of a JSON array, each read as clazz. Null, blank or non-array JSON gives an
     * empty list.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        ArrayList<T> list = new ArrayList<>();
        JsonElement root = parse(json);
        if (root == null || !root.isJsonArray()) {
            return list;
        }
        JsonArray array = root.getAsJsonArray();
        for (JsonElement element : array) {
            list.add(GSON.fromJson(element, clazz));
        }
        return list;
    }

    /**
     * The strings of a JSON array; empty for null or blank JSON.
     */
    public static List<String> jsonToStringList(String json) {
        return jsonToArrayList(json, String.class);
    }

    /**
     * The value under key of a JSON object, as text: a string or number as it stands, an object or
     * array as its JSON. Null when the JSON is no object or the key is missing or null.
     */
    public static String getValue(String key, String json) {
        JsonElement root = parse(json);
        if (root == null || !root.isJsonObject()) {
            return null;
        }
        JsonObject object = root.getAsJsonObject();
        JsonElement value = object.get(key);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonPrimitive()) {
            return value.getAsString();
        }
        return value.toString();
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    private static JsonElement parse(String json) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            return new JsonParser().parse(json);
        } catch (JsonSyntaxException e) {
            LogUtil.e("DataFactory", "not JSON: " + e.getMessage());
            return null;
        }
    }
}
