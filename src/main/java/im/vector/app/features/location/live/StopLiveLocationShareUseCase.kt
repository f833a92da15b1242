package im.vector.app.features.location.live

import im.vector.app.core.di.ActiveSessionHolder

/**
 * Stops the user's live location share in a room, through the session active when it runs.
 */
class StopLiveLocationShareUseCase(
        private val activeSessionHolder: ActiveSessionHolder,
)
