/*
 * Sets a custom heads-up layout by writing the Notification's headsUpContentView field directly.
 */
package unnamed;

import android.app.Notification;
import android.widget.RemoteViews;

public final class NotificationHelper {

    public static void setHeadsUpContentView(Notification n, RemoteViews headsUp) {
        n.headsUpContentView = headsUp;
    }
}
