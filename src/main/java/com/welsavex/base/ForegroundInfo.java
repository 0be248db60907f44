/*
 * Value holder pairing a notification with its id and foreground service type, with value-based
 * equality.
 */
package com.welsavex.base;

import android.app.Notification;

public final class ForegroundInfo {

    public final int notificationId;
    public final Notification notification;
    public final int foregroundServiceType;

    /**
     * notification must be non-null, because equals and hashCode call methods on it directly.
     */
    public ForegroundInfo(int notificationId,
                          Notification notification,
                          int foregroundServiceType) {
        this.notificationId = notificationId;
        this.notification = notification;
        this.foregroundServiceType = foregroundServiceType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || ForegroundInfo.class != o.getClass()) return false;
        ForegroundInfo that = (ForegroundInfo) o;
        // Compares the two ints before the notification, so the costlier notification check only
        // runs when both ints match.
        if (notificationId != that.notificationId) return false;
        if (foregroundServiceType != that.foregroundServiceType) return false;
        return notification.equals(that.notification);
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order id, type, notification; for example, id 1 and type 2 give
        // 31*1+2=33, and the result is 33*31 plus the notification's hash.
        int result = notificationId;
        result = 31 * result + foregroundServiceType;
        result = 31 * result + notification.hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Labels use an "m" prefix although the fields have none.
        return "ForegroundInfo{"
                + "mNotificationId=" + notificationId
                + ", mForegroundServiceType=" + foregroundServiceType
                + ", mNotification=" + notification
                + '}';
    }
}
