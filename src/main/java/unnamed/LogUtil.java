/*
 * These are thin wrappers that write to Logcat at debug, info or error level under a caller's tag.
 * String.valueOf turns a null message into the text "null" before it reaches Log.
 */
package unnamed;

import android.util.Log;

/**
 * Logcat helpers under a tag.
 */
public class LogUtil {
    public static void d(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void e(String tag, String message, Throwable throwable) {
        Log.e(tag, String.valueOf(message), throwable);
    }

    public static void iTag(String tag, String message) {
        Log.i(tag, String.valueOf(message));
    }

    public static void dTag(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }

    public static void eTag(String tag, Throwable throwable) {
        // The throwable's own string serves as the message.
        Log.e(tag, String.valueOf(throwable), throwable);
    }
}
