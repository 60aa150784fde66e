/*
 * Posts a single notification with the given title and body that opens HomeActivity when tapped.
 * On Android 8.0 and later it first registers the channel it posts to. Every call uses the same
 * channel and notification id, so a new notification replaces the one before it.
 */
package com.ixnoro.myaquarium.others;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.ixnoro.myaquarium.R;
import com.ixnoro.myaquarium.activity.HomeActivity;

public class NotificationHelper {

    public static void SendNotification(Context context,String title,String body){


        Intent intent = new Intent(context, HomeActivity.class);
        // If HomeActivity is already in the task, CLEAR_TOP removes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // A fixed request code of 100 with FLAG_UPDATE_CURRENT means every call reuses one
        // PendingIntent and updates it.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //Build notification for oreo
            String CHANNEL_ID = "my_channel_id_01";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "My Notifications", NotificationManager.IMPORTANCE_HIGH);

            // Configure the notification channel.
            channel.setDescription("Channel description");
            channel.enableLights(true);
            channel.setLightColor(Color.RED);
            channel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
            channel.enableVibration(true);
            // Registering a channel id that already exists leaves its lights and vibration
            // settings as they were first created.
            manager.createNotificationChannel(channel);

        }

        // Before Android 8.0 the channel id is ignored and the builder's sound, lights and
        // vibration apply; from 8.0 on, the channel's settings govern.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "my_channel_id_01"); // default normal notification
        builder.setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(body)
                .setTicker(context.getString(R.string.app_name))
                .setSmallIcon(R.mipmap.ic_launcher_round)
                .setSound(notificationSound)
                .setLights(Color.RED, 3000, 3000)
                .setVibrate(new long[]{1000,1000})
                .setWhen(System.currentTimeMillis())
                .setDefaults(NotificationCompat.DEFAULT_SOUND)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent).build();

        manager.notify(1, builder.build());

    }
}
