/*
 * Static helpers for crash-log handling. They decide from a stack trace whether a crash passed
 * through given classes, keep a deduplicated listener list locked on the main Looper's monitor,
 * run a throttled background pass over stored logs and collectors, and read or write strings in
 * one private preferences file. isCrashFromStack tests each trace line with containsStackFrame,
 * and both return false rather than throw on null or failing input.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;

import java.util.List;
import java.util.Vector;
import java.util.concurrent.RejectedExecutionException;

public final class CrashUtils {
    public static Vector<Listener> listeners = new Vector<>();
    /**
     * Time of the last accepted runDeferredTasks call, in System.currentTimeMillis units; 0 lets
     * the first call through.
     */
    public static long lastRunMillis = 0L;
    public static final String DIR_PREFIX = "/a/";
    public static final String TAG_B = "b";
    public static final String TAG_C = "c";
    public static final String TAG_D = "d";
    public static final String TAG_E = "e";
    public static final String TAG_F = "f";

    public static boolean isCrashFromStack(String[] classNames, String stackTrace) {
        if (classNames != null && stackTrace != null) {
            try {
                String[] lines = stackTrace.split("\n");
                int count = lines.length;

                // A trace that passes through an uncaughtException handler is not counted
                for(int i = 0; i < count; ++i) {
                    String line = lines[i].trim();
                    if (TextUtils.isEmpty(line) || !line.startsWith("at ") || !line.contains("uncaughtException")) {
                        continue;
                    }

                    return false;
                }

                // Only reached when no frame mentions uncaughtException; returns true at the first
                // line containsStackFrame accepts, e.g. classNames {"com.x.Foo"} and line "at
                // com.x.Foo.run(Foo.java:12)".
                for(int i = 0; i < count; ++i) {
                    String line = lines[i].trim();
                    if (containsStackFrame(classNames, line)) {
                        return true;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return false;
        } else {
            return false;
        }
    }

    /**
     * A line matches when, trimmed, it starts with "at ", ends with ")", contains a name followed
     * by a dot and lacks uncaughtException. The dot stops "com.x.Fo" from matching "at
     * com.x.Foo.run(...)", while "com.x" matches any class in that package.
     */
    public static boolean containsStackFrame(String[] classNames, String line) {
        if (classNames != null && line != null) {
            int count = classNames.length;

            try {
                for(int i = 0; i < count; ++i) {
                    String className = classNames[i];
                    String trimmed = line.trim();
                    if (trimmed.startsWith("at ") && trimmed.contains(className + ".") && trimmed.endsWith(")") && !trimmed.contains("uncaughtException")) {
                        return true;
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            return false;
        } else {
            return false;
        }
    }

    public static List<Listener> getListeners() {
        try {
            // The main Looper object is the lock shared with addListener; the field itself is
            // returned.
            synchronized(Looper.getMainLooper()) {
                return listeners;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return listeners;
    }

    public static void addListener(Listener listener) {
        try {
            if (Looper.getMainLooper() != null) {
                // Null and already registered listeners are skipped, so each appears once; any
                // Throwable is swallowed.
                synchronized(Looper.getMainLooper()) {
                    if (listener == null) {
                        return;
                    }

                    if (listeners.contains(listener)) {
                        return;
                    }

                    listeners.add(listener);
                }
            }
        } catch (Throwable e) {
        }

    }

    public static void runDeferredTasks(final Context context) {
        try {
            // Run at most once per minute
            if (System.currentTimeMillis() - lastRunMillis < 60000L) {
                return;
            }

            // Stamped before scheduling, so calls in the next 60000 ms return early even if the
            // scheduled work fails.
            lastRunMillis = System.currentTimeMillis();
            com.amap.api.col.s.j0.a().b(new Task() {
                @Override
                public final void runTask() {
                    try {
                        // Stored, cached and queued logs are processed before the status and
                        // module collectors run; RejectedExecutionException is dropped, any other
                        // Throwable goes to CrashReporter.
                        ErrorReporter2.processStoredLogs(context);
                        ErrorReporter2.processCachedLogs(context);
                        ErrorReporter2.processQueuedLogs(context);
                        StatusCollector.collect(context);
                        ModuleCollector.collect(context);
                    } catch (RejectedExecutionException e) {
                    } catch (Throwable e) {
                        CrashReporter.reportException(e, "Lg", "proL");
                    }

                }
            });
        } catch (Throwable e) {
            CrashReporter.reportException(e, "Lg", "proL");
        }

    }

    public static String getPrefString(Context context, String key) {
        // Mode 0 is Context.MODE_PRIVATE; a missing key yields the empty string.
        return context.getSharedPreferences("AMSKLG_CFG", 0).getString(key, "");
    }

    @TargetApi(9)
    public static void putPrefString(Context context, String key, String value) {
        // apply() updates memory at once and writes to disk in the background; it needs API level
        // 9.
        SharedPreferences.Editor editor = context.getSharedPreferences("AMSKLG_CFG", 0).edit();
        editor.putString(key, value);
        editor.apply();
    }

    public static void removePref(Context context, String key) {
        SharedPreferences.Editor editor = context.getSharedPreferences("AMSKLG_CFG", 0).edit();
        editor.remove(key);
        editor.apply();
    }

    public static String getFilePath(Context context, String name) {
        // Builds <filesDir>/a/<name>, the same segment as DIR_PREFIX; no directory is created
        // here.
        return context.getFilesDir().getAbsolutePath() + "/a/" + name;
    }
}
