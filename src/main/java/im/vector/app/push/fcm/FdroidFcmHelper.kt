/*
 * When the app enters the foreground, stops any background sync on the active session and cancels
 * the background sync alarm.
 */
package im.vector.app.push.fcm

import android.content.Context
import im.vector.app.core.di.BackgroundSyncAlarm
import im.vector.app.core.di.FourDependencyHolder
import im.vector.app.core.di.ActiveSessionHolder

class FdroidFcmHelper(val context: Context,
                      val backgroundSyncStarter: FourDependencyHolder) {

    fun onEnterForeground(activeSessionHolder: ActiveSessionHolder) {
        activeSessionHolder.getSafeActiveSessionAsync { session ->
            session?.syncService()?.stopAnyBackgroundSync()
        }
        // Cancelled outside the callback, so the alarm goes whether or not a session is returned.
        BackgroundSyncAlarm.cancelAlarm(context)
    }
}
