package im.vector.app.features.settings.useragent

import android.content.SharedPreferences
import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject
import javax.inject.Provider

/**
 * The user-agent spoofing settings.
 */
class UserAgentSettings @Inject constructor(
        val preferences: SharedPreferences,
        private val activeSessionHolder: Provider<ActiveSessionHolder>,
)
