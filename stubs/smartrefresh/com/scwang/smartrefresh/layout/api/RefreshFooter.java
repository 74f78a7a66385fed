// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this app's
// callers: the footer a default footer creator makes.
package com.scwang.smartrefresh.layout.api;

/** The view shown below the content while it is pulled up and loading more. */
public interface RefreshFooter extends RefreshComponent {
}
