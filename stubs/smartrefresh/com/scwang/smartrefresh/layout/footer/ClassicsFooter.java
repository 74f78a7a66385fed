// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written from this app's
// callers: the footer AppApplication's default footer creator makes.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.R;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.internal.ClassicsView;

/** The plain footer: an indicator and "上拉加载更多" / "释放立即加载" / "正在加载…" / "加载完成". */
public class ClassicsFooter extends ClassicsView implements RefreshFooter {

    public ClassicsFooter(Context context) {
        super(context, R.string.srl_footer_pulling, R.string.srl_footer_release,
                R.string.srl_footer_loading, R.string.srl_footer_finish, R.string.srl_footer_failed);
    }

    /** Size of the indicator, in dp. */
    public ClassicsFooter setDrawableSize(float size) {
        ViewGroup.LayoutParams params = progressView.getLayoutParams();
        params.width = dp(size);
        params.height = dp(size);
        progressView.setLayoutParams(params);
        return this;
    }
}
