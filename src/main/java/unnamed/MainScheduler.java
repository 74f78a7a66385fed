package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The scheduler results are observed on: the Android main thread.
 */
public class MainScheduler {
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }
}
