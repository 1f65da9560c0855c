/*
 * Wraps SharedPreferences so callers can store and read String, Integer, Boolean, Float or Long
 * values through one Object-typed pair of methods. The type is picked at run time from the value's
 * simple class name when writing, and from the default's class when reading. A key must therefore
 * be read with a default of the same type it was written with. The short overloads use the file
 * named in prefName, and clearAll and removeKey only ever act on that file.
 */
package com.bl.blwx.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {

    // 文件saveName
    private static String prefName = "BLWX";

    public static void putValue(Context context, String key, Object value) {
        putValue(context, prefName, key, value);
    }

    public static void putValue(Context context, String fileName, String key, Object value) {
        // value must be non-null. For example, putValue(ctx, "k", 5) autoboxes to Integer, so
        // putInt is used. A Double or any other type matches no branch, and nothing is written.
        String type = value.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(fileName, context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        if ("String".equals(type)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(type)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(type)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(type)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(type)) {
            editor.putLong(key, (Long) value);
        }
        // apply() updates memory at once and writes to disk in the background, unlike the commit()
        // calls in clearAll and removeKey.
        editor.apply();
    }

    public static Object getValue(Context context, String key, Object defaultObject) {
        return getValue(context, prefName, key, defaultObject);
    }

    /**
     * 获取保存在share中的值, 类型由默认值决定, 不支持的类型返回null
     */
    public static Object getValue(Context context, String fileName, String key, Object defaultObject) {
        // For example, a stored 5 read with default 0 returns 5 as an Integer. Read with 0L
        // instead, SharedPreferences throws ClassCastException because the stored type differs.
        String type = defaultObject.getClass().getSimpleName();
        SharedPreferences sp = context.getSharedPreferences(fileName, context.MODE_PRIVATE);
        if ("String".equals(type)) {
            return sp.getString(key, (String) defaultObject);
        } else if ("Integer".equals(type)) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if ("Boolean".equals(type)) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if ("Float".equals(type)) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if ("Long".equals(type)) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }

    /***
     * 清除保存的数据
     */
    public static void clearAll(Context context) {
        SharedPreferences settings = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.clear();
        editor.commit();
    }

    public static void removeKey(Context context ,String key) {
        SharedPreferences settings = context.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.remove(key);
        editor.commit();
    }
}
