package im.vector.app.features.home

import android.content.Context
import android.content.SharedPreferences
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.dispatchers.CoroutineDispatchers
import im.vector.app.core.resources.StringProvider
import im.vector.app.features.pin.SharedPrefPinCodeStore
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Keeps the launcher shortcuts of the rooms up to date.
 */
class ShortcutsHandler @Inject constructor(
        private val context: Context,
        private val stringProvider: StringProvider,
        private val coroutineDispatchers: CoroutineDispatchers,
        private val shortcutCreator: ShortcutCreator,
        private val activeSessionHolder: ActiveSessionHolder,
        private val pinCodeStore: SharedPrefPinCodeStore,
        private val vectorPreferences: VectorPreferences,
        private val sharedPreferences: SharedPreferences,
)
