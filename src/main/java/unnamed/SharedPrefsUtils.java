/*
 * Wraps one private preferences file as a process-wide singleton with typed put, get and remove
 * calls; each write is applied asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's settings store: one SharedPreferences file in the application context.
 */
public class SharedPrefsUtils {
    private static final SharedPrefsUtils INSTANCE = new SharedPrefsUtils();

    public static SharedPrefsUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Looks the file up on every call instead of holding it, so creating INSTANCE at class load
     * needs no context.
     */
    private SharedPreferences prefs() {
        return AppUtils.getContext().getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    public void put(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    /**
     * A missing key reads as false.
     */
    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * A missing key gives null.
     */
    public String getString(String key) {
        return prefs().getString(key, null);
    }

    public void remove(String key) {
        prefs().edit().remove(key).apply();
    }
}
