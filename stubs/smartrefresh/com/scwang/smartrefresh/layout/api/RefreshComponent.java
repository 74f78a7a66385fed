// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this app's
// callers: what the layout needs of its header and footer.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * The part a header or footer plays while the layout is pulled, working and finishing.
 */
public interface RefreshComponent {

    /** The view the layout shows above (header) or below (footer) its content. */
    View getView();

    /** Colours as given to {@link RefreshLayout#setPrimaryColorsId}: background, then text. */
    void setPrimaryColors(int... colors);

    /** Being pulled; percent is the pull over the distance that starts the work (1 = enough). */
    void onPulling(float percent);

    /** Released far enough: the listener is at work. */
    void onWorking();

    /** The work has finished, well or not. */
    void onFinish(boolean success);
}
