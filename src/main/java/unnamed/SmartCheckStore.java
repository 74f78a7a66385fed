/*
 * Stores check-timing values as strings under prefixed keys and decides whether a check is due.
 * recordInterval writes an interval together with the current time. shouldRun reads them back and
 * compares the elapsed seconds with the interval. All reads and writes go through PrefixedPrefs,
 * which touches the shared preferences only in the app's main process.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class SmartCheckStore {

    private static final String KEY_SMART_INTERVAL = "smart_interval";

    private static final String KEY_SMART_TS = "smart_ts";

    public volatile static SmartCheckStore instance;

    public final PrefixedPrefs prefs;

    public final Context appContext;

    public SmartCheckStore(Context context) {
        // "AZX" becomes the prefix "AZX_", so the interval is stored under "AZX_smart_interval".
        prefs = new PrefixedPrefs("AZX");
        appContext = context.getApplicationContext();
    }

    /**
     * 记录智能检查间隔及当前时间戳。
     *
     * @param intervalInSecond 间隔，单位是秒
     */
    public void recordInterval(long intervalInSecond) {
        prefs.putLong(KEY_SMART_INTERVAL, intervalInSecond);
        prefs.putLong(KEY_SMART_TS, System.currentTimeMillis());
    }

    // 未设置间隔，或距上次记录的时间已达到间隔时返回 true
    public final boolean shouldRun(String useCase) {
        // Keys are useCase plus "interval" and "ts"; a useCase of "smart_" reads the keys that
        // recordInterval writes.
        long intervalInSecond = prefs.getLong(useCase + "interval", 0L);

        if (intervalInSecond > 0) {
            long recordedTs = prefs.getLong(useCase + "ts", 0L);
            // Math.abs counts a future timestamp as elapsed time too. E.g. with interval 60 and a
            // timestamp 90,000 ms old, 90 >= 60 gives true.
            return (Math.abs(System.currentTimeMillis() - recordedTs) / 1000L) >= intervalInSecond;
        }

        return true;
    }

    public long getLastCheck() {
        return prefs.getLong("smart_lc", 0L);
    }

    public class PrefixedPrefs {
        public final String prefix;

        public PrefixedPrefs(String prefix) {
            // An empty or null prefix is kept as given; a non-empty one gets a trailing
            // underscore.
            prefix = TextUtils.isEmpty(prefix) ? prefix : (prefix + "_");
            this.prefix = prefix;
        }


        public final void putRawString(String key, String value) {
            try {
                // Outside the main process the write is dropped without notice, and an empty key
                // is skipped as well.
                boolean isMain = ProcessUtils.isMainProcess(AppContextHolder.context);
                if(isMain){
                    PreferenceStore preference = PreferenceStore.getInstance();
                    if(!TextUtils.isEmpty(key)){
                        preference.preferences.edit().putString(key,value).apply();
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        public void putLong(String key, long value) {
            putRawString(prefix + key, String.valueOf(value));
        }

        public long getLong(String key, long defaultValue) {
            String newKey = prefix + key;
            String value = String.valueOf(defaultValue);
            try {
                boolean isMain = ProcessUtils.isMainProcess(AppContextHolder.context);
                // Outside the main process nothing is read, so getLong returns the default there.
                if(isMain){
                    value = PreferenceStore.getInstance().preferences.getString(newKey, value);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            try {
                // A stored value that is not a valid long also falls back to the default.
                return Long.parseLong(value);
            } catch (Exception e) {
                return defaultValue;
            }
        }
    }
}
