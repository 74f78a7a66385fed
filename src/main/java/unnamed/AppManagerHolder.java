/*
 * Keeps one AppManager for the process, which tracks activities and fragments through lifecycle
 * callbacks. Activities and fragments sit in two lists ordered by how recently they were created
 * or resumed, and the last element is the top. A counter of started activities gives the
 * foreground state. The callbacks and the public queries all lock the same AppManager monitor, so
 * the lists are read and changed under one lock.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the app's activity stack. BaseApplication registers it at start; it then follows every
 * activity and every fragment an activity hosts directly.
 */
public class AppManagerHolder {
    private static final AppManager APP_MANAGER = new AppManager();

    public static AppManager getAppManager() {
        return APP_MANAGER;
    }

    /**
     * The stack: the activity or fragment last created or resumed is on top; destroyed ones leave.
     */
    public static class AppManager extends ActivityLifecycleAdapter {
        private final List<Activity> activities = new ArrayList<>();
        private final List<Fragment> fragments = new ArrayList<>();
        private int startedActivities;
        private Application application;

        /**
         * The fragment callbacks are anonymous, so they lock AppManager.this explicitly to share
         * the monitor of the synchronized methods.
         */
        private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks =
                new FragmentManager.FragmentLifecycleCallbacks() {
                    @Override
                    public void onFragmentCreated(@NonNull FragmentManager fm, @NonNull Fragment f, Bundle savedInstanceState) {
                        synchronized (AppManager.this) {
                            moveToTop(fragments, f);
                        }
                    }

                    @Override
                    public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                        synchronized (AppManager.this) {
                            moveToTop(fragments, f);
                        }
                    }

                    @Override
                    public void onFragmentDestroyed(@NonNull FragmentManager fm, @NonNull Fragment f) {
                        synchronized (AppManager.this) {
                            fragments.remove(f);
                        }
                    }
                };

        /** Starts following this application's activities; a second call does nothing. */
        public synchronized void register(Application application) {
            // Switching to another Application clears both lists and the counter before
            // registering with the new one.
            if (this.application != application) {
                this.application = application;
                activities.clear();
                fragments.clear();
                startedActivities = 0;
                application.registerActivityLifecycleCallbacks(this);
            }
        }

        public synchronized Activity currentActivity() {
            return activities.isEmpty() ? null : activities.get(activities.size() - 1);
        }

        /** The top fragment of the current activity, or null. */
        public synchronized Fragment currentFragment() {
            Activity activity = currentActivity();
            // Scanning from the top, the first fragment whose host is the current activity wins;
            // with [f1 of A, f2 of B] and A current, f1 is returned.
            for (int i = fragments.size() - 1; i >= 0; i--) {
                if (fragments.get(i).getActivity() == activity) {
                    return fragments.get(i);
                }
            }
            return null;
        }

        /** True while at least one of the app's activities is started (visible). */
        public synchronized boolean isForeground() {
            return startedActivities > 0;
        }

        /** Finishes every activity of the stack. */
        public void finishAllActivity() {
            List<Activity> all;
            synchronized (this) {
                // The copy lets the finish calls run outside the lock and keeps the loop
                // unaffected by callbacks that remove activities from the list.
                all = new ArrayList<>(activities);
            }
            for (Activity activity : all) {
                // Activities already finishing are skipped, so this loop requests finish at most
                // once for each one.
                if (!activity.isFinishing()) {
                    activity.finish();
                }
            }
        }

        /** Leaves the app: finishes every activity, then ends the process. */
        public void AppExit() {
            finishAllActivity();
            Process.killProcess(Process.myPid());
        }

        @Override
        public synchronized void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            moveToTop(activities, activity);
            // Only FragmentActivity hosts get fragment tracking; false limits it to fragments the
            // activity's own manager holds, not nested child fragments.
            if (activity instanceof FragmentActivity) {
                ((FragmentActivity) activity).getSupportFragmentManager()
                        .registerFragmentLifecycleCallbacks(fragmentCallbacks, false);
            }
        }

        @Override
        public synchronized void onActivityStarted(Activity activity) {
            startedActivities++;
        }

        @Override
        public synchronized void onActivityResumed(Activity activity) {
            moveToTop(activities, activity);
        }

        @Override
        public synchronized void onActivityStopped(Activity activity) {
            // The guard keeps the count from going below zero, for example when a stop arrives for
            // an activity whose start was counted before register reset the counter.
            if (startedActivities > 0) {
                startedActivities--;
            }
        }

        @Override
        public synchronized void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        /**
         * Removing first keeps each item listed once: with [A, B, C], moving A gives [B, C, A].
         */
        private static <T> void moveToTop(List<T> list, T item) {
            list.remove(item);
            list.add(item);
        }
    }
}
