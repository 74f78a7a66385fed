// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this app's
// callers: the header a default header creator makes.
package com.scwang.smartrefresh.layout.api;

/** The view shown above the content while it is pulled down and refreshing. */
public interface RefreshHeader extends RefreshComponent {
}
