/*
 * Holds request parameters as an ordered list of key/value pairs in parallel keys and values
 * lists, which must stay the same length, plus a deferred map that is merged in key order when a
 * JSON object or signature is built. toJsonObject and toSignedString first append every deferred
 * entry as a string pair, then put the pairs into a JSONObject, where a later duplicate key
 * overwrites an earlier one. toSignedString returns an MD5 of the params argument's JSON plus a
 * salt.
 */
package com.bl.blwx.network;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bl.blwx.prefs.SessionPrefs;

public class RequestParams  {

    private ArrayList<String> keys = new ArrayList<>();
    private ArrayList<Object> values = new ArrayList<>();

    private Map<String, Object> sorted = new TreeMap<>();

    /**
     * Empty or null names are dropped; duplicate names are kept as separate pairs.
     */
    public void put(String name, String value) {
        if (!TextUtils.isEmpty(name)) {
            keys.add(name);
            values.add(value);
        }
    }

    /**
     * Deferred values land in a map, so a repeated name replaces the earlier value.
     */
    public void putDeferred(String name, Object value) {
        if (!TextUtils.isEmpty(name)) {

            sorted.put(name, value);
        }
    }

    public void putArray(String name, JSONArray array) {
        if (!TextUtils.isEmpty(name) && array != null) {
            keys.add(name);
            values.add(array);
        }
    }

    /**
     * Deferred entries of this object go into its own pair list, while the signature is computed
     * over the params argument; they are included only when params is this.
     */
    public String toSignedString(RequestParams params) {
        StringBuffer paramValues = new StringBuffer();

        // The deferred map is not cleared, so each call appends its entries again as new pairs.
        Map<String, Object> sortedParams = sortedCopy(sorted);
        if (sortedParams != null) {
            for (Map.Entry<String, Object> entry : sortedParams.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                append(key, value);
            }
        }

        try {
            JSONObject json = new JSONObject();

            try {
                for (int i = 0; i < params.size(); i++) {
                    String k = params.keyAt(i);
                    Object v = params.valueAt(i);
                    json.put(k, v);
                }
                // A JSONException skips the append and leaves the returned signature empty.
                paramValues.append(SessionPrefs.md5(json.toString() + "YOUR_SIGN_SALT"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return paramValues.toString();
    }

    /**
     * Unlike toJsonObject, the deferred map is not merged here.
     */
    public String toJsonString() {
        String request = "";
        try {
            JSONObject json = new JSONObject();
            try {
                for (int i = 0; i < size(); i++) {
                    String key = keyAt(i);
                    Object value = valueAt(i);
                    json.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            request = json.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return request;
    }

    public JSONObject toJsonObject() {
        Map<String, Object> sortedParams = sortedCopy(sorted);
        if (sortedParams != null) {
            for (Map.Entry<String, Object> entry : sortedParams.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                append(key, value);
            }
        }

        JSONObject json = new JSONObject();

        try {
            try {
                for (int i = 0; i < size(); i++) {
                    String k = keyAt(i);
                    Object v = valueAt(i);
                    json.put(k, v);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Numbers are stored as strings, so putInt(k, 5) puts "5" rather than 5 into the JSON; append
     * stringifies too, turning a null value into the text null.
     */
    public void putInt(String key, int value) {
        keys.add(key);
        values.add(String.valueOf(value));
    }

    public void putLong(String key, long value) {
        keys.add(key);
        values.add(String.valueOf(value));
    }

    public void append(String key, Object value) {
        keys.add(key);
        values.add(String.valueOf(value));
    }

    /**
     * Only the first pair with this key is removed.
     */
    public void remove(String key) {
        int pos = keys.indexOf(key);
        if (pos >= 0) {
            keys.remove(pos);
            values.remove(pos);
        }
    }

    /**
     * An index at or past size is ignored; a negative one reaches ArrayList.remove, which throws.
     */
    public void removeAt(int index) {
        if (index < keys.size()) {
            keys.remove(index);
            values.remove(index);
        }
    }

    private int indexOf(String key) {
        if (keys.contains(key)) {
            return keys.indexOf(key);
        }
        return -1;
    }

    /**
     * Out-of-range indexes yield an empty key rather than throwing.
     */
    private String keyAt(int index) {
        if (index >= 0 && index < keys.size()) {
            return keys.get(index);
        }
        return "";
    }

    /**
     * Only valid for pairs stored as strings; a JSONArray value from putArray makes the cast
     * throw.
     */
    public String getValue(String key) {
        int pos = indexOf(key);
        if (pos >= 0 && pos < keys.size()) {
            return (String) values.get(pos);
        }
        return null;
    }

    private Object valueAt(int index) {
        if (index >= 0 && index < keys.size()) {
            return values.get(index);
        }
        return null;
    }

    public int size() {
        return keys.size();
    }

    public void clear() {
        keys.clear();
        values.clear();
    }

    /**
     * Null or empty input returns null, which callers check before iterating. The copy is ordered
     * by String.compareTo, e.g. B before a.
     */
    public Map<String, Object> sortedCopy(Map<String, Object> map) {
        if (map != null && !map.isEmpty()) {
            Map<String, Object> sorted =
                    new TreeMap<>(new StringComparator());
            sorted.putAll(map);
            return sorted;
        }
        return null;
    }
}
