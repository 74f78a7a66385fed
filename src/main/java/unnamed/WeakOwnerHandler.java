package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * A main-thread Handler that holds its owner weakly and hands each message over with the owner,
 * as long as the owner lives.
 */
public abstract class WeakOwnerHandler<T> extends Handler {
    private final WeakReference<T> reference;

    public WeakOwnerHandler(T owner) {
        super(Looper.getMainLooper());
        this.reference = new WeakReference<>(owner);
    }

    public abstract void handlerMessage(Message msg, T owner);

    @Override
    public void handleMessage(Message msg) {
        T owner = reference.get();
        if (owner != null) {
            handlerMessage(msg, owner);
        }
    }
}
