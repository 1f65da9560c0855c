/*
 * Static wrapper around one private SharedPreferences file, through which AppSettings routes all
 * its stored reads and writes. init must be called with a Context first. Until then, or after
 * release, each getter returns its default and each put or clear does nothing. Writes commit
 * synchronously and catch any exception, so a failed write is not reported to the caller. Most
 * methods are synchronized on the class, so calls from different threads run one at a time; init,
 * remove and release are not synchronized.
 */
package com.bl.blwx.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

/**
 * 保存参数到SharedPreferences
 */
public final class PreferenceHelper {

    /** preference name */
    private static final String PREFERENCE_NAME = "KYPreferences";
    private static final String ZY_PREFERENCE_NAME = "ZYSPreference";

    /** singleton instance */
    private static SharedPreferences preferences = null;

    /**
     * 初始化
     * @param context
     */
    public static void init(Context context) {
        try {
            // Only the first call opens the file; later calls keep the existing instance whatever
            // Context they pass.
            if (preferences == null) {
                preferences = context.getSharedPreferences(PREFERENCE_NAME,
                        Context.MODE_PRIVATE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除制定key
     * @param key
     */
    public static void remove(String key) {
        try {
            // There is no null check here. Before init the dereference throws inside the try, the
            // exception is printed, and nothing is removed.
            Editor editor = preferences.edit();
            editor.remove(key);
            editor.commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获得字符型数据
     *
     * @param key 保存key
     * @return String
     */
    public static synchronized String getString(String key) {
        try {

            String result = "";
            if (preferences == null) {
                return result;
            }

            // Returns "" rather than null for a missing key. A key holding another type throws
            // ClassCastException, and the catch turns that into "" as well.
            result = preferences.getString(key, "");
            return result;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 获得int型数据
     *
     * @param key 保存key
     * @return Interger
     */
    public static synchronized Integer getInt(String key) {
        try {

            int result = 0;
            if (preferences == null) {
                return result;
            }

            // A missing key gives 0, so callers cannot tell an unset value from a stored 0.
            result = preferences.getInt(key, 0);

            return result;

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 获得布尔型数据,默认true
     *
     * @param key 保存key
     * @return boolean
     */
    public static synchronized Boolean getBooleanDefaultTrue(String key) {
        try {

            if (preferences == null)
                return true;

            // A missing key, a wrong-typed value and an uninitialised file all read as true.
            return preferences.getBoolean(key, true);

        } catch (Exception e) {
            return true;
        }
    }

    /**
     * 获得布尔型数据
     *
     * @param key 保存key
     * @return
     */
    public static synchronized Boolean getBoolean(String key, boolean defaultValue) {
        try {

            if (preferences == null)
                return defaultValue;

            return preferences.getBoolean(key, defaultValue);

        } catch (Exception e) {
            return defaultValue;
        }
    }

    public static synchronized long getLong(String key) {
        try {

            if (preferences == null)
                return 0;

            // A missing key or no init gives 0, but a failing read gives -1, so the two cases can
            // be told apart.
            return preferences.getLong(key, 0);

        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 获得int型数据,默认-1
     *
     * @param key 保存key
     * @return Interger
     */
    public static synchronized Integer getIntDefaultMinus(String key) {
        try {

            if (preferences == null)
                return -1;

            // Here -1 covers both an absent value and a failed read.
            return preferences.getInt(key, -1);

        } catch (Exception e) {
            return -1;
        }
    }

    /**
     * 保存String数据
     *
     * @param key
     *            保存key
     * @param value
     *            值
     */
    public static synchronized void putString(String key, String value) {
        try {
            if (preferences == null)
                return;
            Editor editor = preferences.edit();
            editor.putString(key, value);
            // commit writes to disk on the calling thread before returning; its boolean result is
            // not checked.
            editor.commit();
            editor = null;

        } catch (Exception e) {

        }
    }

    /**
     * 保存long数据
     *
     * @param key
     *            保存key
     * @param value
     *            值
     */
    public static synchronized void putLongValue(String key, long value) {
        try {
            if (preferences == null)
                return;
            Editor editor = preferences.edit();
            editor.putLong(key, value);
            editor.commit();
            editor = null;
        } catch (Exception e) {

        }
    }

    /**
     * 保存Integer数据
     *
     * @param key
     *            保存key
     * @param value
     *            值
     */
    public static synchronized void putInt(String key, Integer value) {
        try {
            if (preferences == null)
                return;
            Editor editor = preferences.edit();
            // Unboxes value; a null Integer throws NullPointerException, which the empty catch
            // drops, so nothing is stored.
            editor.putInt(key, value);
            editor.commit();
            editor = null;
        } catch (Exception e) {

        }
    }

    /**
     * 保存Boolean数据
     *
     * @param key
     *            保存key
     * @param value
     *            值
     */
    public static synchronized void putBoolean(String key, Boolean value) {
        try {
            if (preferences == null)
                return;
            Editor editor = preferences.edit();
            // As with putInt, a null Boolean fails while unboxing and nothing is written.
            editor.putBoolean(key, value);
            editor.commit();
            editor = null;
        } catch (Exception e) {

        }
    }

    public static synchronized void clear() {
        try {

            if (preferences == null)
                return;
            Editor editor = preferences.edit();
            // Erases every key in this file, settings included, not only login data.
            editor.clear();
            editor.commit();
            editor = null;
        } catch (Exception e) {

        }
    }

    /**
     * 释放preferences
     */
    public static void release() {
        // After this every getter returns its default until init runs again; init reopens the file
        // only because the field is null.
        preferences = null;
    }

}
