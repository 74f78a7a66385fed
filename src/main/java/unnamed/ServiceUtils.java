/*
 * Answers whether a given service class is running by scanning the system's list of running
 * services for a matching component class name.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

import com.renneto.common.BaseApplication;

import java.util.List;

/**
 * Service state.
 */
public class ServiceUtils {
    /** Whether a service of this class is running in the app. */
    public static boolean isServiceRunning(Class<?> serviceClass) {
        // Without the application instance there is no way to reach the system service, so the
        // answer is false.
        Context context = BaseApplication.getInstance();
        if (context == null) {
            return false;
        }
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE lifts the cap on how many entries come back.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            if (info.service != null && serviceClass.getName().equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
