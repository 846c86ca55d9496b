package com.velnonex.framelibrary.utils;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/**
 * Gson wrapper for turning response bodies into entities; one shared Gson instance.
 */
public class Convert {

    private static final Gson gson = new Gson();

    /**
     * type may be a Class or a ParameterizedType (for generic entities).
     */
    public static <T> T fromJson(String json, Type type) {
        return gson.fromJson(json, type);
    }
}
