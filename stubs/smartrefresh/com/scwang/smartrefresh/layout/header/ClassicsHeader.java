// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this app's
// callers: the header AppApplication's default header creator makes.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;

import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.internal.ClassicsView;

/** The plain header: an indicator and "下拉可以刷新" / "释放立即刷新" / "正在刷新…" / "刷新完成". */
public class ClassicsHeader extends ClassicsView implements RefreshHeader {

    public ClassicsHeader(Context context) {
        super(context, R.string.srl_header_pulling, R.string.srl_header_release,
                R.string.srl_header_refreshing, R.string.srl_header_finish, R.string.srl_header_failed);
    }
}
