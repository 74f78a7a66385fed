package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A Handler that holds its owner weakly and drops messages once the owner is gone. Without a
 * looper it runs on the main thread.
 */
public class WeakHandler<T> extends Handler {
    public final WeakReference<T> reference;
    private final HandlerCallback callback;

    public WeakHandler(T owner, HandlerCallback callback) {
        this(owner, Looper.getMainLooper(), callback);
    }

    public WeakHandler(T owner, Looper looper, HandlerCallback callback) {
        super(looper);
        this.reference = new WeakReference<>(owner);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (reference.get() != null && callback != null) {
            callback.handlerMessage(msg);
        }
    }
}
