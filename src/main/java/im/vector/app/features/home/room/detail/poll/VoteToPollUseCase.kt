package im.vector.app.features.home.room.detail.poll

import im.vector.app.core.di.ActiveSessionHolder
import javax.inject.Inject

/**
 * Votes for an option of a poll.
 */
class VoteToPollUseCase @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
)
