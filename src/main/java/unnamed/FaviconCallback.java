/*
 * Callback that receives a page URL with its bitmap icon.
 */
package unnamed;

import android.graphics.Bitmap;

public interface FaviconCallback {
    void onReceivedIcon(String url, Bitmap icon);
}
