package unnamed;

import android.os.SystemClock;

/**
 * Guards against double taps.
 */
public class ClickCheckUtils {
    private static long lastClick;

    /**
     * True when the previous click came less than interval ms ago; the click is recorded either
     * way.
     */
    public static synchronized boolean isDoubleClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        boolean doubleClick = lastClick != 0 && now - lastClick < interval;
        lastClick = now;
        return doubleClick;
    }
}
