/*
 * Lazily creates two shared executors, a single-thread executor for submit and a scheduled pool
 * for schedule, both using the same numbered thread factory. Each is created on first use through
 * double-checked locking on the class, with volatile fields so other threads see the fully built
 * executor. Throwables inside submit, schedule and SafeRunnable are caught and not rethrown.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ExecutorHolder {

    public static volatile ExecutorService singleExecutor;
    public static volatile ScheduledThreadPoolExecutor scheduledExecutor;

    public static ScheduledThreadPoolExecutor getScheduledExecutor() {
        if (scheduledExecutor == null) {
            synchronized (ExecutorHolder.class) {
                if (scheduledExecutor == null) {
                    // 核心线程数取CPU核数，限制在2到4之间
                    int corePoolSize = Math.max(2, Math.min(Runtime.getRuntime().availableProcessors(), 4));
                    scheduledExecutor = new ScheduledThreadPoolExecutor(corePoolSize, threadFactory);
                    scheduledExecutor.setKeepAliveTime(3, TimeUnit.SECONDS);
                    // Core threads also end after 3 seconds idle, so the pool can shrink to no
                    // threads.
                    scheduledExecutor.allowCoreThreadTimeOut(true);
                }
            }
        }
        return scheduledExecutor;
    }

    public static final ThreadFactory threadFactory = new ThreadFactory() {

        public final AtomicInteger threadCounter = new AtomicInteger(0);

        @Override
        public Thread newThread(Runnable r) {
            // Names run Azx-1, Azx-2 and so on, with one counter shared by both executors.
            final String name = "Azx-" + threadCounter.incrementAndGet();
            return new Thread(r, name);
        }
    };

    public static Future<?> submit(Runnable runnable) {
        try {
            if (singleExecutor == null) {
                synchronized (ExecutorHolder.class) {
                    if (singleExecutor == null) {
                        singleExecutor = Executors.newSingleThreadExecutor(threadFactory);
                    }
                }
            }
            // Tasks run one at a time in submission order; SafeRunnable catches the task's
            // exceptions, so the Future completes normally. If submission itself throws, null is
            // returned.
            return singleExecutor.submit(new SafeRunnable(runnable));
        } catch (Throwable e) {
            e.getMessage();
        }
        return null;
    }

    public static void schedule(Runnable runnable, long delay, TimeUnit timeunit) {
        try {
            // The runnable is not wrapped in SafeRunnable here, and the returned ScheduledFuture
            // is dropped.
            getScheduledExecutor().schedule(runnable, delay, timeunit);
        } catch (Throwable e) {
            e.getMessage();
        }
    }

    public static class SafeRunnable implements Runnable {

        public final Runnable task;

        public SafeRunnable(Runnable task) {
            this.task = task;
        }

        @Override
        public final void run() {
            try {
                if (task != null) {
                    task.run();
                }
            } catch (Throwable e) {
                e.getMessage();
            }
        }
    }

}
