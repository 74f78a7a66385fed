package unnamed;

import android.content.res.Resources;

/**
 * Unit conversion by the screen density.
 */
public class DensityUtils {
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
