/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. Reads return
 * defaults for missing keys, and every write commits at once, synchronously. The constructor is
 * public and stores prefs and editor in static fields, so each new instance rebinds the storage
 * used by all of them.
 */
package com.nortetia.jy.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrefsManager {

    private static PrefsManager instance;
    private static SharedPreferences prefs;
    private static SharedPreferences.Editor editor;

    public PrefsManager(Context context) {
        prefs = context.getSharedPreferences("test", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    /**
     * The first caller's context creates the instance; later calls return it and ignore their
     * context.
     */
    public static PrefsManager getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsManager(context);
        }
        return instance;
    }

    public String getString(String key) {
        // "is_stu" defaults to "1" when it is absent or stored as an empty string; every other
        // string key defaults to empty.
        if (key.equals("is_stu")) {
            String is_stu = prefs.getString(key, "");
            if (!TextUtils.isEmpty(is_stu)){
                return is_stu;
            }else {
                return "1";
            }
        }
        return prefs.getString(key, "");
    }

    public void clear() {
        editor.clear();
        editor.commit();
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        editor.commit();
    }

    public int getInt(String key) {
        return prefs.getInt(key,0);
    }
}
