/*
 * Refreshes the account's pushers, keeps only those whose device id matches this session's, and
 * sets each of them to the requested state. With no active session, a session of another type, or
 * no device id, it returns without doing anything.
 */
package im.vector.app.features.settings.notifications.usecase

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.SimpleUseCase
import im.vector.app.core.pushers.UnifiedPushHelper
import org.gallarel.android.sdk.internal.session.DefaultSession
import javax.inject.Inject

/** Turns this session's notifications on or off through the pushers this device registered. */
class ToggleNotificationsForCurrentSessionUseCase @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
        @Suppress("unused") private val unifiedPushHelper: UnifiedPushHelper,
        @Suppress("unused") private val checkIfCanToggleNotificationsViaPusher: SimpleUseCase,
        @Suppress("unused") private val checkIfCanToggleNotificationsViaAccountData: SimpleUseCase,
        @Suppress("unused") private val setNotificationSettingsAccountData: SimpleUseCase,
) {
    suspend fun execute(enabled: Boolean) {
        // The pusher service is reached only through DefaultSession, so any other session
        // implementation makes this call do nothing.
        val session = activeSessionHolder.getSafeActiveSession() as? DefaultSession ?: return
        val deviceId = session.sessionParams.deviceId ?: return
        val pushersService = session.pushersService()
        // Works on a freshly refreshed list. A failed refresh propagates before anything is
        // toggled, while a failing togglePusher stops the loop and leaves the earlier pushers
        // already changed.
        pushersService.refreshPushers()
                .filter { it.deviceId == deviceId }
                .forEach { pushersService.togglePusher(it, enabled) }
    }
}
