// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this app's
// callers: the layout as the default creators and the listeners see it.
package com.scwang.smartrefresh.layout.api;

import androidx.annotation.ColorRes;

/**
 * A pull-to-refresh layout as handed to the header/footer creators and to the listeners.
 */
public interface RefreshLayout {

    /**
     * Colours of the header and footer by resource id: the first is their background, the
     * second their text.
     */
    void setPrimaryColorsId(@ColorRes int... primaryColorId);
}
