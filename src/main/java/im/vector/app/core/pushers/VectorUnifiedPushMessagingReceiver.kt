package im.vector.app.core.pushers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.ImageManager
import im.vector.app.core.di.Matching
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Receives the messages of the push distributor.
 */
class VectorUnifiedPushMessagingReceiver : BroadcastReceiver() {

    @Inject lateinit var pushersManager: PushersManager
    @Inject lateinit var pushParser: PushParser
    @Inject lateinit var activeSessionHolder: ActiveSessionHolder
    @Inject lateinit var vectorPreferences: VectorPreferences
    @Inject lateinit var vectorPushHandler: VectorPushHandler
    @Inject lateinit var guardServiceStarter: Matching
    @Inject lateinit var unifiedPushStore: UnifiedPushStore
    @Inject lateinit var unifiedPushHelper: UnifiedPushHelper
    @Inject lateinit var foregroundServiceManager: FetchPushForegroundServiceManager
    @Inject lateinit var pushHealthCheckScheduler: ImageManager

    override fun onReceive(context: Context?, intent: Intent?) = Unit
}
