/*
 * Wraps one private SharedPreferences file, opened by init, in static getters and setters for
 * strings, ints, longs and string sets. init must run before any other method, since each of them
 * reads the static sp field. Several methods are aliases of the same call: putString, saveString
 * and put all store a string.
 */
package com.market.bee.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app's key-value store over SharedPreferences (keys in bean/constant/SpKeys); init runs in
 * BeeApplication.onCreate.
 */
public class AppInitializer {

    private static SharedPreferences sp;

    public static void init(Application app) {
        sp = app.getSharedPreferences("bee_prefs", Context.MODE_PRIVATE);
    }

    public static String get(String key, String def) {
        return sp.getString(key, def);
    }

    public static int get(String key, int def) {
        return sp.getInt(key, def);
    }

    public static void put(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // get right after a put already sees the value.
        sp.edit().putString(key, value).apply();
    }

    public static void put(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    public static void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public static String getString(String key) {
        // The default is null, so a missing key gives null rather than an empty string.
        return sp.getString(key, null);
    }

    public static String getString(String key, String def) {
        return sp.getString(key, def);
    }

    public static void putString(String key, String value) {
        put(key, value);
    }

    public static void saveString(String key, String value) {
        put(key, value);
    }

    public static void putStringSet(String key, Set<String> values) {
        sp.edit().putStringSet(key, values).apply();
    }

    public static int getInt(String key, int def) {
        return sp.getInt(key, def);
    }

    public static void putInt(String key, int value) {
        put(key, value);
    }

    public static long getLong(String key, long def) {
        return sp.getLong(key, def);
    }

    public static void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }
}
