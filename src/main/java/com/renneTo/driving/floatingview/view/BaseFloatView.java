/*
 * Implements a draggable floating window view that follows the finger and then glides to a side
 * edge. A subclass supplies content through inflateContent, which the constructor calls. The owner
 * must pass the window layout params with setParams before any touch, because dragging and
 * anchoring write x and y into them and push them to the WindowManager. A tap fires the click
 * callback, while a drag calls anchorToSide, which posts an AnchorAnimator that steps the position
 * about every 16 ms.
 */
package com.renneTo.driving.floatingview.view;

import android.content.Context;
import android.graphics.Point;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import unnamed.AppUtils;
import unnamed.ClickCheckUtils;
import unnamed.DensityUtils;
import unnamed.FloatClickListener;

/**
 * 悬浮窗控件的基类
 */
public abstract class BaseFloatView extends FrameLayout {
    /**
     * Finger offset inside the view at ACTION_DOWN; subtracting it from raw coordinates keeps the
     * finger on the same spot of the view while dragging.
     */
    public float downX;
    public float downY;
    public float rawX;
    public float rawY;

    public int touchSlop;

    /**
     * True while an AnchorAnimator runs; onTouchEvent swallows every event until run clears it.
     */
    public boolean anchoring = false;
    /**
     * Changed only through setIsShowing; when false, the animator stops after one step without
     * applying it.
     */
    public boolean isShowing = false;

    public WindowManager windowManager = null;
    public WindowManager.LayoutParams layoutParams = null;

    /**
     * Screen position at ACTION_DOWN, the reference for both the drag and click thresholds.
     */
    public float downRawX;
    public float downRawY;

    public FloatClickListener callback;

    public BaseFloatView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * inflateContent runs inside the superclass constructor, before subclass field initializers,
     * so implementations should rely only on the context passed in.
     */
    private void initView(Context context) {

        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        inflateContent(context);
    }

    public abstract void inflateContent(Context context);

    private void updateViewPosition() {
        // Example: a press at (30, 40) inside the view with the finger now at (500, 600) on screen
        // gives window position (470, 560).
        layoutParams.x = (int) (rawX - downX);
        layoutParams.y = (int) (rawY - downY);
        windowManager.updateViewLayout(this, layoutParams);
        saveFloatLocation(AppUtils.getContext(), layoutParams.x + "|" + layoutParams.y);
    }

    private void saveFloatLocation(Context context, String location) {

    }

    /**
     * 锚定到边缘
     */
    public void anchorToSide() {
        anchoring = true;

        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);

        int screenWidth = point.x;
        int screenHeight = point.y;

        int margin = DensityUtils.dp2px(5.0F);

        int deltaX;
        // The first test reduces to x <= margin. Past it, the view goes right when its centre is
        // beyond half the screen width and left otherwise. Example: width 1080, view 200, margin
        // 15 and x 700 give centre 800 > 540, so deltaX = 1080 - 700 - 200 - 15 = 165.
        if (layoutParams.x + getWidth() / 2 <= margin + getWidth() / 2) {
            //左侧
            deltaX = margin - layoutParams.x;
        } else if (layoutParams.x + getWidth() / 2 > screenWidth / 2) {
            //右侧
            if (layoutParams.x + getWidth() / 2 >= screenWidth - margin - getWidth() / 2) {
                deltaX = screenWidth - layoutParams.x - getWidth() - margin;
            } else {
                deltaX = screenWidth - layoutParams.x - getWidth() - margin;
            }

        } else {
            //左侧
            deltaX = margin - layoutParams.x;
        }

        int deltaY;
        // The view moves vertically only when it sits above the top margin or past the bottom
        // margin.
        if (layoutParams.y < margin) {
            //上侧贴边
            deltaY = margin - layoutParams.y;
        } else if (layoutParams.y + getHeight() + margin >= screenHeight) {
            //下侧贴边
            deltaY = screenHeight - margin - layoutParams.y - getHeight();
        } else {
            deltaY = 0;
        }

        int anchorAnimDuration;
        // Duration is the larger axis move as a share of that screen dimension, times 600 ms
        // horizontally or 900 ms vertically. For example, 165 / 1080 * 600 truncates to 91 ms.
        // Deltas can be negative, hence the Math.abs when posting.
        if (Math.abs(deltaX) > Math.abs(deltaY)) {
            anchorAnimDuration = (int) ((float) deltaX / screenWidth * 600);
        } else {
            anchorAnimDuration = (int) ((float) deltaY / screenHeight * 900);
        }

        BaseFloatView.this.post(new AnchorAnimator(Math.abs(anchorAnimDuration), deltaX, deltaY, SystemClock.uptimeMillis()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (anchoring) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }

                //记录按下时候的位置坐标
                downX = event.getX();
                downY = event.getY();

                downRawX = event.getRawX();
                downRawY = event.getRawY();

                rawX = event.getRawX();
                rawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                rawX = event.getRawX();
                rawY = event.getRawY();

                //拖动坐标变化大于阈值 判定拖动
                if (Math.abs(rawY - downRawY) > touchSlop || Math.abs(rawX - downRawX) > touchSlop) {
                    updateViewPosition();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                ViewParent viewParent = getParent();
                if (viewParent != null) {
                    viewParent.requestDisallowInterceptTouchEvent(true);
                }

                //判定为点击
                if (Math.abs(downRawX - rawX) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(downRawY - rawY) <= ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    // The callback fires only when one is set and
                    // ClickCheckUtils.isDoubleClick(1500L) returns false.
                    if (callback != null && !ClickCheckUtils.isDoubleClick(1500L))
                        callback.onFloatClick();
                } else {//判定是拖动
                    anchorToSide();
                }
                break;
        }

        // Returning true for every action keeps the rest of the gesture coming to this view.
        return true;
    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }


    public void setIsShowing(boolean isShowing) {
        this.isShowing = isShowing;
    }

    /**
     * Stores the caller's object itself, so later position changes are written into it.
     */
    public void setParams(WindowManager.LayoutParams params) {
        layoutParams = params;
    }


    /**
     * 边缘锚定动画类
     */
    public class AnchorAnimator implements Runnable {
        public final int duration;
        public final long startTime;
        public final Interpolator interpolator;
        public final int deltaX;
        public final int deltaY;
        /**
         * Each frame positions the view from these fixed start values, not from the previous
         * frame.
         */
        public final int startX;
        public final int startY;

        public AnchorAnimator(int duration, int deltaX, int deltaY, long startTime) {
            this.duration = duration;
            this.startTime = startTime;
            this.interpolator = new AccelerateDecelerateInterpolator();

            this.deltaX = deltaX;
            this.deltaY = deltaY;
            this.startX = layoutParams.x;
            this.startY = layoutParams.y;
        }

        @Override
        public void run() {
            // If the view has left its window, the animation stops without moving it and touches
            // are accepted again.
            if (!BaseFloatView.this.isAttachedToWindow()) {
                anchoring = false;
                return;
            }
            //动画时间已到，直接定位到终点
            if (SystemClock.uptimeMillis() >= startTime + duration) {
                // A zero duration lands here on the first run, so the fraction below is never
                // computed with it. The final write is skipped when the view is already at the
                // target.
                if (layoutParams.x != startX + deltaX
                        || layoutParams.y != startY + deltaY) {
                    layoutParams.x = startX + deltaX;
                    layoutParams.y = startY + deltaY;

                    windowManager.updateViewLayout(BaseFloatView.this, layoutParams);

                    saveFloatLocation(AppUtils.getContext(), layoutParams.x + "|" + layoutParams.y);
                }
                anchoring = false;
                return;
            }

            //计算位置
            float factor = interpolator.getInterpolation((float) (SystemClock.uptimeMillis() - startTime) / duration);
            int nextX = (int) (deltaX * factor);
            int nextY = (int) (deltaY * factor);


            layoutParams.x = startX + nextX;
            layoutParams.y = startY + nextY;

            // When not showing, the step is stored in layoutParams but not applied, no further
            // frame is posted, and touches are taken again.
            if (!isShowing) {
                anchoring = false;
                return;
            }
            windowManager.updateViewLayout(BaseFloatView.this, layoutParams);

            saveFloatLocation(AppUtils.getContext(), layoutParams.x + "|" + layoutParams.y);

            // The chain of frames ends only through one of the returns above.
            postDelayed(this, 16);
        }
    }

    public void setFloatClickCallback(FloatClickListener callback) {
        this.callback = callback;
    }
}
