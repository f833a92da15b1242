package im.vector.app.core.pushers

import android.content.Context
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.mdm.MdmService
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.push.fcm.FdroidFcmHelper
import javax.inject.Inject
import javax.inject.Provider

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
)
