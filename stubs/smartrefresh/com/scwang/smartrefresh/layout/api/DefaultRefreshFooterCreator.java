// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this app's
// callers: the creator AppApplication sets with SmartRefreshLayout.setDefaultRefreshFooterCreator.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

import androidx.annotation.NonNull;

/** Makes the footer of each refresh layout as it is created. */
public interface DefaultRefreshFooterCreator {
    @NonNull
    RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout);
}
