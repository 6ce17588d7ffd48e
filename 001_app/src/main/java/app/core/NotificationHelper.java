/*
 * Makes the com.google.android.gms package this app's notification delegate, so it can post
 * notifications for the app.
 */
package app.core;

import android.app.NotificationManager;

public final class NotificationHelper {

    public static void setGmsNotificationDelegate(NotificationManager notificationManager) {
        notificationManager.setNotificationDelegate("com.google.android.gms");
    }
}
