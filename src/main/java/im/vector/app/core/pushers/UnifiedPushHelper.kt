package im.vector.app.core.pushers

import android.content.Context
import android.content.Intent
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.settings.troubleshoot.devicePusher
import im.vector.app.features.mdm.MdmService
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.push.fcm.FdroidFcmHelper
import javax.inject.Inject
import javax.inject.Provider
import org.gallarel.android.sdk.internal.session.pushers.JsonPusher

/**
 * Registers with a push distributor.
 */
class UnifiedPushHelper @Inject constructor(
        private val context: Context,
        private val unifiedPushStore: UnifiedPushStore,
        private val stringProvider: StringProvider,
        private val unifiedPushGatewayResolver: UnifiedPushGatewayResolver,
        private val fcmHelper: FdroidFcmHelper,
        private val mdmService: MdmService,
        private val vectorPreferences: VectorPreferences,
        private val activeSessionHolder: Provider<ActiveSessionHolder>,
) {

    /** The installed distributors: the packages that answer the UnifiedPush registration broadcast. */
    fun getExternalDistributors(): List<String> =
            context.packageManager.queryBroadcastReceivers(Intent(ACTION_REGISTER), 0).map { it.activityInfo.packageName }.distinct()

    /** Asks [distributor] for this device's endpoint; it answers the app's receiver with NEW_ENDPOINT. */
    fun register(distributor: String) = context.sendBroadcast(Intent(ACTION_REGISTER).setPackage(distributor)
            .putExtra(EXTRA_TOKEN, unifiedPushStore.getToken()).putExtra(EXTRA_APPLICATION, context.packageName))

    /** The gateway the server sends this device's pushes to, for the distributor's [endpoint]. */
    suspend fun getPushGateway(endpoint: String): String = unifiedPushGatewayResolver.getGateway(endpoint)

    /** The pusher the server holds for this device; null when none or signed out. */
    suspend fun getDevicePusher(): JsonPusher? = activeSessionHolder.get().devicePusher()

    private companion object {
        const val ACTION_REGISTER = "org.unifiedpush.android.distributor.REGISTER"
        const val EXTRA_TOKEN = "token"
        const val EXTRA_APPLICATION = "application"
    }
}
