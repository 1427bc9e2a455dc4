package com.valtevio.android.presentation.utilities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.valtevio.android.R;
import com.valtevio.android.presentation.model.NotificationVO;

/**
 * Posts the app's notifications: pushes from FirebaseCloudMessaging and the advisories of the live
 * rooms. Callers play the sound themselves with playNotificationSound right after
 * displayNotification, so the notification itself is silent.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "notifications";
    private Context mCtx;

    public NotificationUtils(Context mCtx) {
        this.mCtx = mCtx;
    }

    /**
     * Shows the title and message of notificationVO; a tap opens resultIntent with its extras.
     *
     * @param notificationId 1 for pushes, 2 for the live-room advisories. A new notification
     *                       replaces the shown one with the same id.
     */
    public void displayNotification(NotificationVO notificationVO, Intent resultIntent, int notificationId) {
        NotificationManager notificationManager =
                (NotificationManager) mCtx.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    mCtx.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            channel.setSound(null, null);
            notificationManager.createNotificationChannel(channel);
        }

        // The id is also the request code, so the pending intents of pushes and advisories do not
        // overwrite each other's extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(mCtx, notificationId, resultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(mCtx, CHANNEL_ID)
                .setSmallIcon(R.mipmap.icon_chumchum)
                .setContentTitle(notificationVO.getTitle())
                .setContentText(notificationVO.getMessage())
                .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationVO.getMessage()))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);

        notificationManager.notify(notificationId, builder.build());
    }

    /**
     * Plays the device's default notification sound once. A device without one plays nothing.
     */
    public void playNotificationSound() {
        Uri notificationSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone ringtone = RingtoneManager.getRingtone(mCtx, notificationSound);
        if (ringtone != null) {
            ringtone.play();
        }
    }
}
