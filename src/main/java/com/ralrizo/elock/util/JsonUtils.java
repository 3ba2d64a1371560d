package com.ralrizo.elock.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON texts into maps and lists. Values keep org.json's types: whole numbers that fit are
 * Integer (else Long), other numbers Double, true/false Boolean, texts String; a nested object
 * or array stays a JSONObject or JSONArray, whose toString() is its JSON text again, ready for
 * the next jsonTpMap or jsonToList.
 */
public class JsonUtils {

    /**
     * @param json a JSON object
     * @return its members by name; empty if the text is no JSON object
     */
    public static Map<String, Object> jsonTpMap(String json) {
        Map<String, Object> map = new HashMap<>();
        try {
            putAll(map, new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    /**
     * @param json a JSON array of objects
     * @return one map per object, as jsonTpMap gives it; empty if the text is no such array
     */
    public static List<Map<String, Object>> jsonToList(String json) {
        List<Map<String, Object>> list = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                Map<String, Object> map = new HashMap<>();
                putAll(map, array.getJSONObject(i));
                list.add(map);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private static void putAll(Map<String, Object> map, JSONObject object) throws JSONException {
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            map.put(key, object.get(key));
        }
    }
}
