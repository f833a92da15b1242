package im.vector.app

import im.vector.app.core.di.ActiveSessionHolder
import im.vector.app.core.di.Parser
import im.vector.app.features.settings.VectorPreferences
import javax.inject.Inject
import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/**
 * Keeps the selected space.
 */
class SpaceStateHandlerImpl @Inject constructor(
        private val activeSessionDataSource: ActiveSessionDataSource,
        private val uiStateRepository: Parser,
        private val activeSessionHolder: ActiveSessionHolder,
        private val vectorPreferences: VectorPreferences,
) : SpaceStateHandler {
    // No screen selects a space yet (the space list is not in the build), so the home space is current.
    override fun getCurrentSpace(): RoomSummary? = null
}
