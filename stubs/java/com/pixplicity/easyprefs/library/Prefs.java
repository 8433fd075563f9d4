// Stand-in for EasyPrefs (com.pixplicity.easyprefs): static access to one SharedPreferences file,
// set up once by Prefs.Builder at application start.
package com.pixplicity.easyprefs.library;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Only String, boolean, int and string-set values are covered; the library also reads and writes
 * long, float and double values.
 */
public final class Prefs {

    private static final String LENGTH = "#LENGTH";
    private static SharedPreferences mPrefs;

    private Prefs() {
    }

    public static SharedPreferences getPreferences() {
        if (mPrefs == null) {
            throw new RuntimeException("Prefs class not correctly instantiated. Please call "
                    + "Prefs.Builder().setContext(context).build() in the Application class onCreate.");
        }
        return mPrefs;
    }

    public static String getString(String key, String defValue) {
        return getPreferences().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        getPreferences().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPreferences().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return getPreferences().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }

    public static Set<String> getStringSet(String key, Set<String> defValue) {
        return getPreferences().getStringSet(key, defValue);
    }

    public static void putStringSet(String key, Set<String> value) {
        getPreferences().edit().putStringSet(key, value).apply();
    }

    /**
     * Reads a set written by putOrderedStringSet, in the order it was written.
     */
    public static Set<String> getOrderedStringSet(String key, Set<String> defValue) {
        SharedPreferences prefs = getPreferences();
        if (!prefs.contains(key + LENGTH)) {
            return defValue;
        }
        LinkedHashSet<String> set = new LinkedHashSet<>();
        int length = prefs.getInt(key + LENGTH, 0);
        for (int i = 0; i < length; i++) {
            set.add(prefs.getString(key + "[" + i + "]", null));
        }
        return set;
    }

    /**
     * Keeps the iteration order: each value is stored under key[i], the count under key#LENGTH.
     */
    public static void putOrderedStringSet(String key, Set<String> value) {
        SharedPreferences prefs = getPreferences();
        int oldLength = prefs.getInt(key + LENGTH, 0);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key + LENGTH, value.size());
        int i = 0;
        for (String item : value) {
            editor.putString(key + "[" + i + "]", item);
            i++;
        }
        for (; i < oldLength; i++) {
            editor.remove(key + "[" + i + "]");
        }
        editor.apply();
    }

    public static void remove(String key) {
        SharedPreferences prefs = getPreferences();
        SharedPreferences.Editor editor = prefs.edit();
        if (prefs.contains(key + LENGTH)) {
            // An ordered set: its items go with it.
            int length = prefs.getInt(key + LENGTH, 0);
            for (int i = 0; i < length; i++) {
                editor.remove(key + "[" + i + "]");
            }
            editor.remove(key + LENGTH);
        }
        editor.remove(key).apply();
    }

    public static SharedPreferences.Editor clear() {
        SharedPreferences.Editor editor = getPreferences().edit().clear();
        editor.apply();
        return editor;
    }

    public static final class Builder {
        private Context mContext;
        private String mKey;
        private int mMode = -1;
        private boolean mUseDefault = false;

        public Builder setContext(Context context) {
            mContext = context;
            return this;
        }

        public Builder setPrefsName(String prefsName) {
            mKey = prefsName;
            return this;
        }

        public Builder setMode(int mode) {
            mMode = mode;
            return this;
        }

        public Builder setUseDefaultSharedPreference(boolean useDefault) {
            mUseDefault = useDefault;
            return this;
        }

        public void build() {
            if (mContext == null) {
                throw new RuntimeException("Context not set, please set context before building the Prefs instance.");
            }
            String name = mKey;
            if (mUseDefault) {
                name = mContext.getPackageName() + "_preferences";
            } else if (name == null) {
                name = mContext.getPackageName();
            }
            int mode = mMode == -1 ? ContextWrapper.MODE_PRIVATE : mMode;
            mPrefs = mContext.getSharedPreferences(name, mode);
        }
    }
}
