/*
 * Turns JSON text into objects through one shared Gson: toEntity maps a whole object, and toList
 * maps each element of a top-level array to the class and collects them in a new ArrayList.
 */
package com.zaldetec.mdcclient.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * JSON text to beans.
 */
public class GsonUtils {

    private static Gson gson = new Gson();

    public static <T> T toEntity(String json, Class<T> cls) {
        return gson.fromJson(json, cls);
    }

    //JSON数组转为可修改的ArrayList
    public static <T> List<T> toList(String json, Class<T> cls) {
        List<T> list = new ArrayList<>();
        // Text that is not a JSON array makes Gson throw here.
        for (JsonElement element : gson.fromJson(json, JsonArray.class)) {
            list.add(gson.fromJson(element, cls));
        }
        return list;
    }
}
