/*
 * A Context wrapper that registers one notification channel as soon as it is constructed and then
 * hands out notification builders tied to that channel. The NotificationManager is looked up on
 * first use and cached for later calls.
 */
package com.talteno.phone.navi;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;

import com.talteno.phone.ImageResources;

public class NotificationHelper extends ContextWrapper {
    public static final String CHANNEL_ID = "com.talteno.phone";
    public static final String CHANNEL_NAME = "ANDROID CHANNEL";
    private NotificationManager notificationManager;

    public NotificationHelper(Context base) {
        super(base);
        // The channel is registered here, so any builder returned later already has its channel in
        // place.
        createChannel();
    }

    private NotificationManager getNotificationManager() {
        if (notificationManager == null) {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        }
        return notificationManager;
    }

    public void createChannel() {
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        channel.enableLights(true);
        channel.enableVibration(true);
        channel.setLightColor(Color.GREEN);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        getNotificationManager().createNotificationChannel(channel);
    }

    /**
     * Returns the builder rather than a Notification so callers can add settings before build();
     * auto-cancel removes the notification once it is tapped.
     */
    public Notification.Builder buildNotification(String title, String msg) {
        return new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(msg)
                .setSmallIcon(ImageResources.NOTIFICATION_ICON)
                .setAutoCancel(true);
    }
}
