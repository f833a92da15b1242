/*
 * Turns the distributor's endpoint into an HTTP pusher on the active session's server, and removes
 * it again by endpoint. Both calls reach the server only when the active session is a
 * DefaultSession; otherwise they return quietly. The server finds a pusher by its endpoint
 * together with the fixed app id, so unregisterPusher must get the same endpoint that
 * registerPusher was given.
 */
package im.vector.app.core.pushers

import android.os.Build
import im.vector.app.core.device.DefaultGetDeviceInfoUseCase
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.ApplicationContextHolder
import im.vector.app.core.resources.StringArrayProvider
import im.vector.app.core.resources.StringProvider
import im.voyage.app.R
import javax.inject.Inject
import org.gallarel.android.sdk.api.session.pushers.HttpPusher
import org.gallarel.android.sdk.internal.session.DefaultSession

/**
 * Registers this device's pushers.
 */
class PushersManager @Inject constructor(
        private val unifiedPushHelper: UnifiedPushHelper,
        private val activeSessionHolder: ActiveSessionHolder,
        private val localeProvider: StringArrayProvider,
        private val stringProvider: StringProvider,
        private val contextHolder: ApplicationContextHolder,
        private val getDeviceInfoUseCase: DefaultGetDeviceInfoUseCase,
) {

    /** Has the server push the active session's events through [gateway] to the distributor's [endpoint], by event id only. */
    suspend fun registerPusher(endpoint: String, gateway: String) {
        // With no active session, or one of another type, no pusher is added and nothing is
        // thrown.
        val session = activeSessionHolder.getSafeActiveSession() as? DefaultSession ?: return
        val deviceId = session.sessionParams.deviceId
        // The pusher is marked withEventIdOnly, so pushes carry ids rather than content, and
        // VectorPushHandler fetches the event itself. append = false keeps this from being added
        // next to other pushers of the same key and app id.
        session.pushersService().addHttpPusher(HttpPusher(endpoint, PUSHER_APP_ID, PROFILE_TAG, localeProvider.current().language,
                stringProvider.getString(R.string.app_name), Build.MODEL, gateway, enabled = true, deviceId = deviceId, append = false, withEventIdOnly = true))
    }

    /** Removes the pusher of [endpoint] from the server. */
    suspend fun unregisterPusher(endpoint: String) {
        (activeSessionHolder.getSafeActiveSession() as? DefaultSession)?.pushersService()?.removeHttpPusher(endpoint, PUSHER_APP_ID)
    }

    private companion object {
        /**
         * Shared by register and unregister; a different value in either would leave the server's
         * pusher unmatched.
         */
        const val PUSHER_APP_ID = "im.voyage.app.android"
        const val PROFILE_TAG = "mobile"
    }
}
