package im.vector.app.core.di;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

/**
 * App helpers that R8 merged under the name of an androidx class; here, the alarm that wakes the
 * app for a background sync. Moved here from the library's package.
 */
public final class MathUtils {
    private static final int ALARM_REQUEST_CODE = 0;

    private MathUtils() {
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
