package im.vector.app.features.navigation

import im.vector.app.SpaceStateHandler
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.CacheStrategy
import im.vector.app.core.utils.`Alerter$Companion`
import im.vector.app.features.crypto.verification.SupportedVerificationMethodsProvider
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the app's screens.
 */
class DefaultNavigator @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
        private val vectorPreferences: VectorPreferences,
        private val cacheStrategy: CacheStrategy,
        private val spaceStateHandler: SpaceStateHandler,
        private val supportedVerificationMethodsProvider: SupportedVerificationMethodsProvider,
        private val companion: `Alerter$Companion`,
        private val coroutineScope: CoroutineScope,
        private val companion2: `Alerter$Companion`,
) : Navigator
