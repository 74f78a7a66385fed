/*
 * Routes short and long toast requests through one helper that checks the message and the
 * application, then shows the toast directly or posts it to the main looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.renneto.common.BaseApplication;

/**
 * Shows a toast from any thread; it is always made on the main thread. Empty messages show nothing.
 */
public class ToastUtils {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showShort(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(String message, int duration) {
        // A null message also counts as empty.
        if (TextUtils.isEmpty(message) || BaseApplication.getInstance() == null) {
            return;
        }
        // The lambda reads the application instance again when it runs, not when it is built.
        Runnable toast = () -> Toast.makeText(BaseApplication.getInstance(), message, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            toast.run();
        } else {
            MAIN.post(toast);
        }
    }
}
