package com.teldero.zhihuichengjian.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences 存取
 */
public class SPUtil {

    private static final String NAME = "zhihuichengjian";

    private static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a String, an int or a boolean by its runtime type; other values are stored as text.
     */
    public static void put(Context context, String key, Object value) {
        SharedPreferences.Editor editor = getSp(context).edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // apply writes in the background, but the new value is readable at once.
        editor.apply();
    }

    /**
     * "" when the key is absent. A value stored as another type (the int "level") is returned as
     * its text.
     */
    public static String getString(Context context, String key) {
        // getAll returns the value whatever its type, so a stored int or boolean does not throw
        // here.
        Object value = getSp(context).getAll().get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public static int getInt(Context context, String key) {
        // Returns 0 when the key is absent. A key stored with another type makes this throw
        // ClassCastException.
        return getSp(context).getInt(key, 0);
    }

    public static boolean getBoolean(Context context, String key) {
        return getSp(context).getBoolean(key, false);
    }
}
