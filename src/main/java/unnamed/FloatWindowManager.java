package unnamed;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.renneTo.driving.floatingview.view.BaseFloatView;

/**
 * Holds the app's one float window: an overlay window over other apps (it needs the overlay
 * permission) that show and hide add to and remove from the window manager.
 */
public class FloatWindowManager {
    private static FloatWindowManager instance;

    private WindowManager windowManager;
    private BaseFloatView floatView;
    private WindowManager.LayoutParams layoutParams;

    private FloatWindowManager() {
    }

    public static synchronized FloatWindowManager getInstance() {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    /**
     * Makes view the float window, not yet shown: it starts at the right edge, a third of the way
     * down the screen. A window made earlier is removed.
     */
    public void createFloatWindow(Context context, BaseFloatView view) {
        hide();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);

        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                : WindowManager.LayoutParams.TYPE_PHONE;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        params.format = PixelFormat.TRANSLUCENT;
        params.gravity = Gravity.START | Gravity.TOP;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        view.measure(0, 0);
        params.x = size.x - view.getMeasuredWidth() - DensityUtils.dp2px(5.0F);
        params.y = size.y / 3;

        view.setParams(params);
        floatView = view;
        layoutParams = params;
    }

    /**
     * Adds the float window to the screen; without the overlay permission the window manager
     * refuses and it stays hidden.
     */
    public void show() {
        if (floatView == null || floatView.isShowing) {
            return;
        }
        try {
            windowManager.addView(floatView, layoutParams);
            floatView.setIsShowing(true);
        } catch (RuntimeException e) {
            LogUtil.e("FloatWindowManager", "show: ", e);
        }
    }

    public void hide() {
        if (floatView == null || !floatView.isShowing) {
            return;
        }
        try {
            windowManager.removeViewImmediate(floatView);
        } catch (RuntimeException e) {
            LogUtil.e("FloatWindowManager", "hide: ", e);
        }
        floatView.setIsShowing(false);
    }
}
