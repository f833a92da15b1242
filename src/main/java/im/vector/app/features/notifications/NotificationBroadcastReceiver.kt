/*
 * Declares a broadcast receiver with five fields marked for injection; its onReceive returns Unit
 * at once, without reading the context, the intent or any field, so a broadcast it gets changes
 * nothing.
 */
package im.vector.app.features.notifications

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.features.settings.VectorPreferences
import im.vector.lib.core.utils.timer.Clock
import javax.inject.Inject

/**
 * Receives the actions of the app's notifications.
 */
class NotificationBroadcastReceiver : BroadcastReceiver() {

    @Inject lateinit var notificationDrawerManager: NotificationDrawerManager
    @Inject lateinit var activeSessionHolder: ActiveSessionHolder
    @Inject lateinit var clock: Clock
    @Inject lateinit var actionIds: NotificationActionIds
    @Inject lateinit var vectorPreferences: VectorPreferences

    override fun onReceive(context: Context?, intent: Intent?) = Unit
}
