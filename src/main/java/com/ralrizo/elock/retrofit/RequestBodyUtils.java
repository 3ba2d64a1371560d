package com.ralrizo.elock.retrofit;

import com.google.gson.Gson;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Turns the request parameters into the JSON body that every call posts.
 */
public class RequestBodyUtils {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * @param map the parameters; values may be strings, numbers, booleans, arrays, lists and
     *            nested maps, written as the matching JSON values
     */
    public static RequestBody convertMapToBody(Map<String, Object> map) {
        return RequestBody.create(JSON, new Gson().toJson(map));
    }
}
