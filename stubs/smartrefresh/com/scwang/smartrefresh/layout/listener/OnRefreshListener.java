// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this app's
// callers: the listener given to SmartRefreshLayout.setOnRefreshListener.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/** Called when the content is pulled down at its top and released; end it with finishRefresh. */
public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
