/*
 * Device helpers: a brand-and-model tag, a mode value computed once and cached, and a call that
 * makes an activity's window fullscreen.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

public class DeviceCompat {
    /** 设备标识 品牌:型号 */
    public static final String deviceTag = Build.BRAND + ":" + Build.MODEL + "_2";
    public static volatile com.amap.api.col._3nl.il cachedMode;

    /**
     * Double-checked locking on the volatile field means defaultMode runs at most once, even under
     * concurrent first calls.
     */
    public static com.amap.api.col._3nl.il getMode() {
        if (cachedMode == null) {
            synchronized (DeviceCompat.class) {
                if (cachedMode == null) {
                    cachedMode = defaultMode();
                }
            }
        }
        return cachedMode;
    }

    private static com.amap.api.col._3nl.il defaultMode() {
        return com.amap.api.col._3nl.il.NORMAL;
    }


    public static void hideStatusBar(Activity activity) {
        if (activity != null && !activity.isFinishing()) {

            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        }
    }
}
