/*
 * Stores and reads one preference of a boxed type in a named private SharedPreferences file,
 * picking the typed accessor from the runtime class name.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

public final class PrefsUtils {
    /**
     * 设置preference
     */
    public static void putPreference(Context context, String fileName, String key, Object value) {
        // value must be non-null; a type outside String, Integer, Boolean, Float and Long, such as
        // Double, writes nothing, yet commit() still runs.
        String valName = value.getClass().getSimpleName();
        SharedPreferences sharedref = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedref.edit();
        if ("String".equals(valName)) {
            editor.putString(key, (String) value);
        } else if ("Integer".equals(valName)) {
            editor.putInt(key, (Integer) value);
        } else if ("Boolean".equals(valName)) {
            editor.putBoolean(key, (Boolean) value);
        } else if ("Float".equals(valName)) {
            editor.putFloat(key, (Float) value);
        } else if ("Long".equals(valName)) {
            editor.putLong(key, (Long) value);
        }
        // commit() writes synchronously on the calling thread.
        editor.commit();
    }

    public static Object getPreference(Context context, String fileName, String key, Object defValue) {
        // The default's class picks the getter, so pass 0L, not 0, for a long key; an unsupported
        // default returns null.
        String valName = defValue.getClass().getSimpleName();
        SharedPreferences sharedref = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if ("String".equals(valName)) {
            return sharedref.getString(key, (String) defValue);
        } else if ("Integer".equals(valName)) {
            return sharedref.getInt(key, (Integer) defValue);
        } else if ("Boolean".equals(valName)) {
            return sharedref.getBoolean(key, (Boolean) defValue);
        } else if ("Float".equals(valName)) {
            return sharedref.getFloat(key, (Float) defValue);
        } else if ("Long".equals(valName)) {
            return sharedref.getLong(key, (Long) defValue);
        }
        return null;
    }

}
