package im.vector.app.core.di;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * The alarm that wakes the app for a background sync.
 */
public final class BackgroundSyncAlarm {
    private static final int ALARM_REQUEST_CODE = 0;

    private BackgroundSyncAlarm() {
    }

    private static Intent alarmIntent(Context context) {
        return new Intent(context.getPackageName() + ".BACKGROUND_SYNC").setPackage(context.getPackageName());
    }

    /**
     * Cancels the background sync alarm, if one is set.
     */
    public static void cancelAlarm(Context context) {
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, ALARM_REQUEST_CODE, alarmIntent(context), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            context.getSystemService(AlarmManager.class).cancel(pendingIntent);
            pendingIntent.cancel();
        }
    }
}
