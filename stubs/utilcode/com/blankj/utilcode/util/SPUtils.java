// Stand-in for AndroidUtilCode's SPUtils: typed get/put on one SharedPreferences file of the app.
// Writes are committed at once (the crash handler writes and then kills the process).
package com.blankj.utilcode.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class SPUtils {
    private final SharedPreferences mPrefs;

    private SPUtils(SharedPreferences prefs) {
        mPrefs = prefs;
    }

    public static SPUtils getInstance() {
        return new SPUtils(Utils.getApp().getSharedPreferences("spUtils", Context.MODE_PRIVATE));
    }

    public void put(String key, String value) {
        mPrefs.edit().putString(key, value).commit();
    }

    public void put(String key, int value) {
        mPrefs.edit().putInt(key, value).commit();
    }

    public void put(String key, long value) {
        mPrefs.edit().putLong(key, value).commit();
    }

    public void put(String key, boolean value) {
        mPrefs.edit().putBoolean(key, value).commit();
    }

    /** The stored string, or "" when there is none. */
    public String getString(String key) {
        return mPrefs.getString(key, "");
    }

    public int getInt(String key, int defaultValue) {
        return mPrefs.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return mPrefs.getLong(key, defaultValue);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return mPrefs.getBoolean(key, defaultValue);
    }

    public void remove(String key) {
        mPrefs.edit().remove(key).commit();
    }
}
