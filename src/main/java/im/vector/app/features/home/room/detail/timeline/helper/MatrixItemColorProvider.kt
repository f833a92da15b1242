package im.vector.app.features.home.room.detail.timeline.helper

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.resources.ColorProvider
import im.vector.app.features.settings.VectorPreferences
import im.vector.app.features.themes.ThemeProvider
import javax.inject.Inject
import javax.inject.Provider

/**
 * Picks the colour of a user or room name.
 */
class MatrixItemColorProvider @Inject constructor(
        private val colorProvider: ColorProvider,
        private val vectorPreferences: VectorPreferences,
        val themeProvider: ThemeProvider,
        private val activeSessionHolder: Provider<ActiveSessionHolder>,
)
