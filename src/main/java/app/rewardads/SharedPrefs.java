/*
 * Typed getters and setters over one preferences file. Each call looks the file up again through
 * App.getInstance(), so nothing is cached here. A getter returns defValue when the key has never
 * been written.
 */
package app.rewardads;

import android.content.Context;
import android.content.SharedPreferences;

import com.vr9.cv62.tvl.application.App;

/**
 * The app's settings, kept in the private preferences file "share_data".
 */
public class SharedPrefs {
    private static SharedPreferences prefs() {
        return App.getInstance().getSharedPreferences("share_data", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        // apply writes to disk in the background, and a read made right after still sees the new
        // value through the in-memory copy.
        prefs().edit().putBoolean(key, value).apply();
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }
}
