package unnamed;

import android.util.Log;

/**
 * The app's switchable log: init(false) turns it off, as the release set-up does.
 */
public class AppLogger {
    private static volatile boolean enabled = true;

    public static void init(boolean showLog) {
        enabled = showLog;
    }

    public static void i(String tag, String message) {
        if (enabled) {
            Log.i(tag, String.valueOf(message));
        }
    }

    public static void d(String tag, String message) {
        if (enabled) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
