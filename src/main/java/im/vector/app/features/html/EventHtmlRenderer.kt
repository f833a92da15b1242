package im.vector.app.features.html

import android.content.Context
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.RegistryImpl
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Renders the HTML body of messages.
 */
class EventHtmlRenderer @Inject constructor(
        private val registryImpl: RegistryImpl,
        private val context: Context,
        private val activeSessionHolder: ActiveSessionHolder,
        private val vectorPreferences: VectorPreferences,
)
