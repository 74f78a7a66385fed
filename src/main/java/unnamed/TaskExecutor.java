/*
 * Submits Task objects to a ThreadPoolExecutor and records each with its Future, so a task still
 * pending is not submitted twice. submitTask checks the map, submits, then records the task. The
 * taskCallback set on each task removes its entry through removeTask when onFinished is called.
 * All map access goes through synchronized methods on this instance.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ThreadPoolExecutor;

public abstract class TaskExecutor {

    /**
     * Not assigned here; while it is null or shut down, submitTask drops tasks without reporting.
     */
    public ThreadPoolExecutor executor;

    //记录任务
    public ConcurrentHashMap<Task, Future<?>> pendingTasks = new ConcurrentHashMap<Task, Future<?>>();

    //任务结束时将其移除
    public Task.TaskCallback taskCallback = new Task.TaskCallback() {

        @Override
        public final void onFinished(Task task) {
            removeTask(task);
        }

    };

    /**
     * <br>功能简述:增加任务
     *
     * @param task
     */
    private synchronized void addTask(Task task, Future<?> future) {
        try {
            pendingTasks.put(task, future);
        } catch (Throwable e) {
            CrashReporter.reportException(e, "TPool", "addQueue");
            e.printStackTrace();
        }
    }

    /**
     * <br>功能简述:移除任务
     *
     * @param task
     */
    public final synchronized void removeTask(Task task) {
        try {
            pendingTasks.remove(task);
        } catch (Throwable e) {
            CrashReporter.reportException(e, "TPool", "removeQueue");
            e.printStackTrace();
        }
    }

    /**
     * <br>功能简述:是否包含任务
     *
     * @param task
     * @return
     */
    private synchronized boolean containsTask(Task task) {
        boolean contain = false;
        try {
            contain = pendingTasks.containsKey(task);
        } catch (Throwable e) {
            CrashReporter.reportException(e, "TPool", "contain");
            e.printStackTrace();
        }
        return contain;
    }

    /**
     * <br>功能简述:提交任务
     *
     * @param task
     */
    public final synchronized void submitTask(final Task task) {
        // Resubmitting a task still in pendingTasks is a no-op; duplicates are judged by the map's
        // key equality.
        boolean contains = containsTask(task);
        if (contains) {
            return;
        }

        if (executor == null || executor.isShutdown()) {
            return;
        }

        // The callback must be set before submission so that finishing removes the task from
        // pendingTasks; the lock held here makes that removal wait until addTask has recorded it.
        task.callback = taskCallback;
        Future<?> future = null;
        try {
            // A rejected submission is reported and never recorded, so it can be submitted again
            // later.
            future = executor.submit(task);
        } catch (RejectedExecutionException e) {
            CrashReporter.reportException(e, "TPool", "addTask");
            return;
        }
        if (future == null) {
            return;
        }

        addTask(task, future);
    }
}
