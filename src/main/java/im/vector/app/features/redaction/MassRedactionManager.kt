package im.vector.app.features.redaction

import android.content.SharedPreferences
import im.vector.app.ActiveSessionDataSource
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.popup.PopupAlertManager
import javax.inject.Inject

/**
 * Redacts many messages at once.
 */
class MassRedactionManager @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
        private val activeSessionDataSource: ActiveSessionDataSource,
        private val sharedPreferences: SharedPreferences,
        private val popupAlertManager: PopupAlertManager,
        private val stringProvider: StringProvider,
)
