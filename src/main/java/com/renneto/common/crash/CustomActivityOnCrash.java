/*
 * Each uncaught exception goes to CrashHandler, which wraps the default handler that was in place
 * before install() and hands the exception back to it whenever the error screen must not be shown.
 * The state shared across threads is the volatile config (replaced whole by
 * CaocConfig.Builder.apply()), the installed application, and a bounded deque of activity events:
 * lifecycle callbacks write to it and the handler reads it only when building the crash intent. A
 * last-crash timestamp in shared preferences lets a crash that comes within
 * minTimeBetweenCrashesMs of the previous one skip the error screen. The error screen reads its
 * extras through the get...FromIntent methods and ends with restartApplication or
 * closeApplication.
 */
package com.renneto.common.crash;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.Date;
import java.util.Deque;
import java.util.Locale;

import unnamed.ActivityLifecycleAdapter;
import unnamed.AppManagerHolder;

/**
 * Catches uncaught exceptions and shows an error screen instead of the system's crash dialog.
 * install() puts a default handler in place; on a crash it opens the configured error activity
 * with the stack trace, the configuration and (when tracked) the recent activity events, finishes
 * the app's activities and ends the crashed process.
 */
public final class CustomActivityOnCrash {
    public static final String EXTRA_STACK_TRACE = "com.renneto.common.crash.EXTRA_STACK_TRACE";
    public static final String EXTRA_CONFIG = "com.renneto.common.crash.EXTRA_CONFIG";
    public static final String EXTRA_ACTIVITY_LOG = "com.renneto.common.crash.EXTRA_ACTIVITY_LOG";

    private static final String PREFS = "custom_activity_on_crash";
    private static final String PREF_LAST_CRASH = "last_crash_timestamp";
    /**
     * Past this count the oldest entries are dropped, so the log sent with a crash holds at most
     * 50 lines.
     */
    private static final int MAX_ACTIVITY_LOG = 50;

    /**
     * Volatile so that a config replaced by apply() is seen by whichever thread crashes; readers
     * take one snapshot and use it throughout.
     */
    private static volatile CaocConfig config = new CaocConfig();
    private static Application application;
    private static final Deque<String> activityLog = new ArrayDeque<>();

    private CustomActivityOnCrash() {
    }

    public static CaocConfig getConfig() {
        return config;
    }

    static void setConfig(CaocConfig newConfig) {
        config = newConfig;
    }

    /** Puts the crash handler in place for this application; a second call does nothing. */
    public static synchronized void install(Context context) {
        Application app = (Application) context.getApplicationContext();
        Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        // The instanceof check keeps a repeated install from wrapping a CrashHandler in another
        // one, so passOn never lands back in this class.
        if (!(previous instanceof CrashHandler)) {
            Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(previous));
        }
        // The handler check runs before this early return, so a call with the same application
        // still reinstalls the handler if something else has replaced it.
        if (app == application) {
            return;
        }
        application = app;
        // Only these four events are logged, and log() drops them while trackActivities is off, so
        // turning tracking on later starts the log from that moment.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                log(activity, "created");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                log(activity, "resumed");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                log(activity, "paused");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                log(activity, "destroyed");
            }
        });
    }

    /** The configuration the error screen was opened with. */
    public static CaocConfig getConfigFromIntent(Intent intent) {
        Object extra = intent.getSerializableExtra(EXTRA_CONFIG);
        // An intent without a CaocConfig extra falls back to the configuration in force.
        return extra instanceof CaocConfig ? (CaocConfig) extra : config;
    }

    public static String getStackTraceFromIntent(Intent intent) {
        return intent.getStringExtra(EXTRA_STACK_TRACE);
    }

    public static String getActivityLogFromIntent(Intent intent) {
        return intent.getStringExtra(EXTRA_ACTIVITY_LOG);
    }

    /**
     * From the error screen: starts the configured restart activity (else the launcher activity)
     * in a new task, closes the error screen and ends its process.
     */
    public static void restartApplication(Activity activity, CaocConfig caocConfig) {
        Intent intent;
        if (caocConfig.getRestartActivityClass() != null) {
            intent = new Intent(activity, caocConfig.getRestartActivityClass());
        } else {
            // getLaunchIntentForPackage can return null when the package has no launch activity;
            // then nothing is started and the app only closes.
            intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        }
        if (intent != null) {
            // NEW_TASK with CLEAR_TASK starts the restart activity in a fresh task, so the old
            // back stack is not brought back.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
        }
        closeApplication(activity);
    }

    /** From the error screen: closes it and ends its process. */
    public static void closeApplication(Activity activity) {
        activity.finish();
        // Killing the process after finish() means the restarted activity comes up in a new
        // process, not in the one that holds the crash's state.
        Process.killProcess(Process.myPid());
    }

    private static void log(Activity activity, String event) {
        if (!config.isTrackActivities()) {
            return;
        }
        // Each entry holds the time to the second, the activity's simple name and the event.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        synchronized (activityLog) {
            // Oldest entry out before the new one goes in: with 50 held, the 51st event evicts the
            // first and the size stays 50.
            if (activityLog.size() >= MAX_ACTIVITY_LOG) {
                activityLog.pollFirst();
            }
            activityLog.addLast(time + ": " + activity.getClass().getSimpleName() + " " + event);
        }
    }

    private static String activityLogText() {
        StringBuilder text = new StringBuilder();
        // Locked on the same deque as log(), because lifecycle callbacks may be writing while a
        // crash on another thread reads.
        synchronized (activityLog) {
            for (String line : activityLog) {
                text.append(line).append('\n');
            }
        }
        return text.toString();
    }

    private static final class CrashHandler implements Thread.UncaughtExceptionHandler {
        private final Thread.UncaughtExceptionHandler previous;

        CrashHandler(Thread.UncaughtExceptionHandler previous) {
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable throwable) {
            // Reads config once, so every decision below and the copy put in the intent agree even
            // if apply() runs meanwhile.
            CaocConfig current = config;
            Class<? extends Activity> errorActivity = current.getErrorActivityClass() != null
                    ? current.getErrorActivityClass() : DefaultErrorActivity.class;
            Activity top = AppManagerHolder.getAppManager().currentActivity();
            // A crash of the error screen itself, or a crash loop, goes to the system's handler.
            if (!current.isEnabled() || application == null || errorActivity.isInstance(top)
                    || crashedRecently(current)) {
                passOn(thread, throwable);
                return;
            }
            // The timestamp is stored before the background-mode check, so a background crash that
            // is passed on still counts toward the next crash's minimum interval.
            rememberCrash();
            boolean foreground = AppManagerHolder.getAppManager().isForeground();
            // In the background, CRASH passes on, SHOW_CUSTOM falls through to the error screen,
            // and SILENT skips the screen and only finishes the activities and kills the process.
            if (!foreground && current.getBackgroundMode() == CaocConfig.BACKGROUND_MODE_CRASH) {
                passOn(thread, throwable);
                return;
            }
            if (foreground || current.getBackgroundMode() == CaocConfig.BACKGROUND_MODE_SHOW_CUSTOM) {
                StringWriter stackTrace = new StringWriter();
                throwable.printStackTrace(new PrintWriter(stackTrace));
                Intent intent = new Intent(application, errorActivity);
                intent.putExtra(EXTRA_STACK_TRACE, stackTrace.toString());
                intent.putExtra(EXTRA_CONFIG, current);
                if (current.isTrackActivities()) {
                    intent.putExtra(EXTRA_ACTIVITY_LOG, activityLogText());
                }
                // NEW_TASK is required because the start comes from the application context rather
                // than an activity; CLEAR_TASK drops the crashed task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                application.startActivity(intent);
            }
            // Reached in the foreground and for background SHOW_CUSTOM or SILENT, after the error
            // activity has been started where it applies.
            AppManagerHolder.getAppManager().finishAllActivity();
            Process.killProcess(Process.myPid());
        }

        private void passOn(Thread thread, Throwable throwable) {
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            } else {
                // With no earlier handler the process is killed directly, so control never returns
                // to the crashed thread.
                Process.killProcess(Process.myPid());
            }
        }

        private boolean crashedRecently(CaocConfig current) {
            long last = prefs().getLong(PREF_LAST_CRASH, 0);
            long now = System.currentTimeMillis();
            // Example with 3000 ms: a last crash at t and now at t+1200 gives 1200 < 3000, so it
            // counts as recent; a stored 0 means no crash was recorded, and a clock set back (now
            // before last) is not counted as recent.
            return last != 0 && now >= last && now - last < current.getMinTimeBetweenCrashesMs();
        }

        private void rememberCrash() {
            // commit() writes synchronously, so the timestamp reaches disk before the process is
            // killed a few lines later.
            prefs().edit().putLong(PREF_LAST_CRASH, System.currentTimeMillis()).commit();
        }

        private SharedPreferences prefs() {
            return application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        }
    }
}
