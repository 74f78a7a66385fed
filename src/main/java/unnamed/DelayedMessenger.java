/*
 * Posts Message objects, at once or after a delay, to a Handler built on a background
 * HandlerThread that is started on first use. It also records one Callback per group of arg1
 * values. The map, thread and handler are static and shared by all callers, and each is created
 * under the class lock.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import java.util.HashMap;

/**
 * 调度消息
 */

public class DelayedMessenger {
    public static HashMap<Integer, Callback> callbacks;
    public static HandlerThread workerThread;
    public static Handler workerHandler;

    public static void sendDelayed(Context context, int msg, int arg1, Callback callback, Object msgContent, long delay) {
        // A null context or callback drops the request, and nothing is posted.
        if (context == null || callback == null) {
            return;
        }
        synchronized (DelayedMessenger.class) {
            if (callbacks == null) {
                callbacks = new HashMap<>();
            }
            // Callbacks are grouped by arg1 / 100, and the first callback stored for a group
            // stays. For example, arg1 250 and 299 share key 2.
            Integer key = arg1 / 100;
            if (!callbacks.containsKey(key)) {
                callbacks.put(key, callback);
            }
        }
        if (workerThread == null || workerHandler == null) {
            synchronized (DelayedMessenger.class) {
                try {
                    if (workerThread == null) {
                        workerThread = new HandlerThread("yumao_ccg");
                        workerThread.start();
                        if (workerHandler == null) {
                            workerHandler = new MessageHandler(workerThread.getLooper());
                        }
                    }
                } catch (Throwable ignore) {
                }
            }
        }
        try {
            if (workerHandler != null) {
                Message message = workerHandler.obtainMessage();
                message.what = msg;
                message.arg1 = arg1;
                message.obj = msgContent;
                workerHandler.sendMessageDelayed(message, delay);
            }
        } catch (Throwable ignore) {
        }
    }

    public static void send(Context context, int arg1, Callback callback, Object msg) {
        // Sends with message code 256 and zero delay, passing arg1, the callback and the content
        // through unchanged.
        sendDelayed(context, 256, arg1, callback, msg, 0);
    }

    public interface Callback {
        void onResult(Object msg, int arg1);
    }
}
