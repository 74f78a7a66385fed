/*
 * Contract for the content area of a pull-to-refresh layout. It exposes the content and its
 * scrollable child, and receives the RefreshKernel plus fixed header and footer views in
 * setUpComponent. It also answers whether refresh or load-more may start, and shifts the content
 * by a spinner offset.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * 刷新View，加载更多View
 */
public interface RefreshContent {

    /**
     * 获取内容视图
     */
    @NonNull
    View getView();

    /**
     * 获取可滚动的视图，通常是列表
     */
    @NonNull
    View getScrollableView();

    /**
     * 设置组件
     */
    void setUpComponent(RefreshKernel kernel, View fixedHeader, View fixedFooter);

    /**
     * 触摸事件分发
     */
    void onActionDown(MotionEvent e);

    /**
     * 可以加载更多
     */
    boolean canLoadMore();

    /**
     * 可以刷新
     */
    boolean canRefresh();

    /**
     * 移动到HeaderOrFooter
     *
     * @param spinner 偏移量
     */
    void moveSpinner(int spinner, int headerTranslation, int footerTranslation);

    /**
     * 设置复位监听器
     */
    ValueAnimator.AnimatorUpdateListener scrollContentWhenFinished(int spinner);

    /**
     * 全屏时是否可上拉加载更多
     */
    void setEnableLoadMoreWhenContentNotFull(boolean enable);

    void setScrollBoundaryDecider(ScrollBoundaryDecider boundary);

}
