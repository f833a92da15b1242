package im.vector.app.features.reactions.data

import dagger.Lazy
import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * The quick reactions of the account.
 */
class QuickReactionsDataSource @Inject constructor(
        private val activeSessionHolder: Lazy<ActiveSessionHolder>,
        val vectorPreferences: VectorPreferences,
)
