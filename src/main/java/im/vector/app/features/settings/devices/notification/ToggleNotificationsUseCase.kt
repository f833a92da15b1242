/*
 * execute refreshes the active session's pusher list and toggles every pusher whose deviceId
 * equals the given id. With no matching pusher nothing changes and no error is raised.
 */
package im.vector.app.features.settings.devices.notification

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.SimpleUseCase
import org.gallarel.android.sdk.internal.session.DefaultSession
import javax.inject.Inject

/** Turns the notifications of one of the account's sessions on or off through the pushers that session registered. */
class ToggleNotificationsUseCase @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
        @Suppress("unused") private val checkIfCanToggleNotificationsViaPusher: SimpleUseCase,
        @Suppress("unused") private val checkIfCanToggleNotificationsViaAccountData: SimpleUseCase,
        @Suppress("unused") private val setNotificationSettingsAccountData: SimpleUseCase,
) {
    suspend fun execute(deviceId: String, enabled: Boolean) {
        // If the active session is not a DefaultSession, this cast throws ClassCastException.
        val pushersService = (activeSessionHolder.getActiveSession() as DefaultSession).pushersService()
        // The pushers are fetched again on each call, and togglePusher runs on them one by one in
        // list order. A throw stops the pushers that remain.
        pushersService.refreshPushers()
                .filter { it.deviceId == deviceId }
                .forEach { pushersService.togglePusher(it, enabled) }
    }
}
