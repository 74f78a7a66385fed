package unnamed;

import android.app.Application;

/**
 * Sets up the app's own helpers once the user has agreed: the context holder and the activity
 * stack (both calls are safe to repeat).
 */
public class AppInitializer {
    public static void init(Application application) {
        AppUtils.init(application);
        AppManagerHolder.getAppManager().register(application);
    }
}
