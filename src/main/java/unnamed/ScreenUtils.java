package unnamed;

import android.content.res.Resources;

/**
 * Screen size.
 */
public class ScreenUtils {
    /** The screen width in pixels. */
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
