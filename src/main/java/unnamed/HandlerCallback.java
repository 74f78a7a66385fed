package unnamed;

import android.os.Message;

/** What a WeakHandler does with a message. */
public interface HandlerCallback {
    void handlerMessage(Message msg);
}
