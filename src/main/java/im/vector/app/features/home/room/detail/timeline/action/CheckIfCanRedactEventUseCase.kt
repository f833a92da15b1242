package im.vector.app.features.home.room.detail.timeline.action

import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject

/**
 * Tells whether the user can redact an event.
 */
class CheckIfCanRedactEventUseCase @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
)
