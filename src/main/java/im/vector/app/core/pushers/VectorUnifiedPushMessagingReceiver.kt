/*
 * Moves each distributor broadcast onto an IO coroutine and dispatches it by action. A new
 * endpoint is stored and registered as a pusher at the gateway resolved for it. A message is
 * parsed and passed to VectorPushHandler. Unregistration forgets the endpoint and removes its
 * pusher. A broadcast whose token differs from the one UnifiedPushStore holds is ignored. The
 * fields are filled by the generated injector at the start of every onReceive.
 */
package im.vector.app.core.pushers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import im.vector.app.VectorApplication
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.ApplicationContextHolder
import im.vector.app.core.di.ContextHelper
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Receives the messages of the push distributor: the endpoint it gives this device, which becomes
 * the push key of its pusher, the pushes, and the end of the registration.
 */
class VectorUnifiedPushMessagingReceiver : BroadcastReceiver() {

    /**
     * Like the fields below, it is set only by injectVectorUnifiedPushMessagingReceiver in
     * onReceive, and reading it earlier throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var pushersManager: PushersManager
    @Inject lateinit var pushParser: PushParser
    @Inject lateinit var activeSessionHolder: ActiveSessionHolder
    @Inject lateinit var vectorPreferences: VectorPreferences
    @Inject lateinit var vectorPushHandler: VectorPushHandler
    @Inject lateinit var guardServiceStarter: ContextHelper
    @Inject lateinit var unifiedPushStore: UnifiedPushStore
    @Inject lateinit var unifiedPushHelper: UnifiedPushHelper
    @Inject lateinit var foregroundServiceManager: FetchPushForegroundServiceManager
    @Inject lateinit var pushHealthCheckScheduler: ApplicationContextHolder

    override fun onReceive(context: Context, intent: Intent) {
        ((context.applicationContext as VectorApplication).generatedComponent() as VectorUnifiedPushMessagingReceiver_GeneratedInjector)
                .injectVectorUnifiedPushMessagingReceiver(this)
        // goAsync keeps the broadcast alive after onReceive returns, until finish is called, so
        // the network work below can complete.
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            // A server that can't be reached leaves the pusher as it was, until the distributor's next intent.
            runCatching { handle(intent) }.onFailure { Timber.w(it, "Push distributor's ${intent.action} not handled") }
            // This runs after failure as well as success, because runCatching has already caught
            // any exception.
            pending.finish()
        }
    }

    private suspend fun handle(intent: Intent) {
        // Only the distributor that this install registered with knows its token.
        if (intent.getStringExtra(EXTRA_TOKEN) != unifiedPushStore.getToken()) return
        // Any other action is ignored.
        when (intent.action) {
            // The endpoint is stored before the server call, so it is kept for a later unregister
            // even when registering fails.
            ACTION_NEW_ENDPOINT -> intent.getStringExtra(EXTRA_ENDPOINT)?.let { endpoint ->
                unifiedPushStore.storeUpEndpoint(endpoint)
                // The gateway is resolved from the endpoint's own server before the pusher is
                // added.
                pushersManager.registerPusher(endpoint, unifiedPushHelper.getPushGateway(endpoint))
            }
            // The payload comes from bytesMessage first, then from message as a string. With
            // neither, or with a payload that isn't a gateway notification, nothing is shown.
            ACTION_MESSAGE -> (intent.getByteArrayExtra(EXTRA_BYTES_MESSAGE) ?: intent.getStringExtra(EXTRA_MESSAGE)?.toByteArray())
                    ?.let { pushParser.parsePushDataUnifiedPush(it) }
                    ?.let { vectorPushHandler.handle(it) }
            // Without a stored endpoint there is no pusher to remove. The endpoint is cleared
            // before the server call, so it is forgotten even when removing fails.
            ACTION_UNREGISTERED -> unifiedPushStore.getEndpoint()?.let { endpoint ->
                unifiedPushStore.storeUpEndpoint(null)
                pushersManager.unregisterPusher(endpoint)
            }
        }
    }

    private companion object {
        const val ACTION_NEW_ENDPOINT = "org.unifiedpush.android.connector.NEW_ENDPOINT"
        const val ACTION_MESSAGE = "org.unifiedpush.android.connector.MESSAGE"
        const val ACTION_UNREGISTERED = "org.unifiedpush.android.connector.UNREGISTERED"
        /**
         * Must match the extra that UnifiedPushHelper.register sends; otherwise every broadcast
         * fails the token check.
         */
        const val EXTRA_TOKEN = "token"
        const val EXTRA_ENDPOINT = "endpoint"
        const val EXTRA_MESSAGE = "message"
        const val EXTRA_BYTES_MESSAGE = "bytesMessage"
    }
}
