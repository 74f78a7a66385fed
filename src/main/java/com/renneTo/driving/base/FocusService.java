/*
 * Keeps a notification up while fare counting runs, and is started and stopped through the static
 * helpers. Each start command builds a notification whose tap opens TaximeterActivity. On Android
 * 8.0 and above it creates a high-importance channel and promotes the service to the foreground
 * with id 110; older versions only post the notification, under the same id. Binding is not
 * supported, and destroying the service drops its foreground state.
 */
package com.renneTo.driving.base;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.renneTo.driving.bussiness.pricing.TaximeterActivity;
import com.renneTo.driving.R;

public class FocusService extends Service {

    public static void start(Context context){
        context.startService(new Intent(context, FocusService.class));
    }

    /**
     * Any exception thrown by stopService is caught and ignored, so callers never see a failure
     * from this helper.
     */
    public static void stop(Context context){
        Intent stopService = new Intent(context, FocusService.class);
        try {
            context.stopService(stopService);
        } catch (Exception e) {

        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means bindService cannot attach, so the service works only in started
        // mode.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Passing true removes the foreground notification along with the foreground state.
        stopForeground(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The PendingIntent flags start at zero and gain FLAG_IMMUTABLE on API 23 and above, so
        // the tap intent cannot be altered by whoever fires it. Both branches below use this
        // value.
        int flag = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flag |= PendingIntent.FLAG_IMMUTABLE;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent meterIntent = new Intent(this, TaximeterActivity.class);
            // Creating a channel that already exists only updates its name, so repeated start
            // commands do not pile up channels.
            NotificationChannel channel = new NotificationChannel("CHANNEL_ID", "notification_name", NotificationManager.IMPORTANCE_HIGH);//必须设置 channel 否则通知无法弹出
            manager.createNotificationChannel(channel);
            Notification.Builder builder = new Notification.Builder(this, channel.getId());

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, meterIntent, flag);
            builder.setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.car_icon)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("计价中。。。");

            // Id 110 is the same one the older branch uses for notify, so a repeated start
            // replaces the existing notification rather than adding another.
            startForeground(110, builder.build());

        }else {
            //用户点通知的时候回到计价页面，给intent设置flag
            Intent pushIntent = new Intent(this, TaximeterActivity.class);
            // NEW_TASK together with CLEAR_TASK clears the existing task, so a tap opens the
            // metering screen fresh.
            pushIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, pushIntent, flag);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "CHANNEL_ID");
            builder.setSmallIcon(R.drawable.car_icon)
                    .setContentTitle(getString(R.string.app_name))
                    .setContentText("计价中。。。。")
                    .setPriority(Notification.PRIORITY_LOW)
                    .setContentIntent(pendingIntent);
            Notification notification = builder.build();
            manager.notify(110, notification);
        }
        return super.onStartCommand(intent, flags, startId);
    }
}
