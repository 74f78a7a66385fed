package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * The scheduler network and disk work subscribes on.
 */
public class IoScheduler {
    public static Scheduler io() {
        return Schedulers.io();
    }
}
