package im.vector.app.features.permalink

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.dialogs.PhotoOrVideoDialog
import im.vector.app.features.navigation.Navigator
import javax.inject.Inject

/**
 * Opens permalinks.
 */
class PermalinkHandler @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
        private val userPreferencesProvider: PhotoOrVideoDialog,
        private val navigator: Navigator,
)
