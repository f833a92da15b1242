package im.vector.app

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.Parser
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject

/**
 * Keeps the selected space.
 */
class SpaceStateHandlerImpl @Inject constructor(
        private val activeSessionDataSource: ActiveSessionDataSource,
        private val uiStateRepository: Parser,
        private val activeSessionHolder: ActiveSessionHolder,
        private val vectorPreferences: VectorPreferences,
) : SpaceStateHandler
