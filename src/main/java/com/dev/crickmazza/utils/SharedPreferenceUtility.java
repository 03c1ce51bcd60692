/*
 * Wraps the application's default SharedPreferences behind one shared instance with typed get and
 * save overloads. The type of the value or default chooses the overload, so a key must be read
 * with the type it was saved with; another type throws ClassCastException.
 */
package com.dev.crickmazza.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dev.crickmazza.MyApplication;

/**
 * Reads and saves the app's stored values in its default preferences.
 */
public class SharedPreferenceUtility {
    private static final SharedPreferenceUtility instance = new SharedPreferenceUtility();

    public static SharedPreferenceUtility getInstance() {
        return instance;
    }

    /**
     * Looked up on every call from MyApplication's instance, so the preferences can be reached
     * without a Context once the application exists.
     */
    private SharedPreferences preferences() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getInstance());
    }

    public boolean get(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public int get(String key, int defaultValue) {
        return preferences().getInt(key, defaultValue);
    }

    public String get(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    /**
     * apply updates memory at once and writes to disk in the background, so a get right after a
     * save already sees the new value.
     */
    public void save(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }

    public void save(String key, int value) {
        preferences().edit().putInt(key, value).apply();
    }

    public void save(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }
}
