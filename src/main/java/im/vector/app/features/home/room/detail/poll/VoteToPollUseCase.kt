package im.vector.app.features.home.room.detail.poll

import im.vector.app.core.di.ActiveSessionHolder
import org.gallarel.android.sdk.api.session.getRoom
import javax.inject.Inject

/**
 * Votes for an option of a poll.
 */
class VoteToPollUseCase @Inject constructor(
        private val activeSessionHolder: ActiveSessionHolder,
) {
    /** Sends the user's vote for [optionId] in the poll [pollEventId] of room [roomId]; nothing when the room is unknown. */
    fun execute(roomId: String, pollEventId: String, optionId: String) {
        activeSessionHolder.getSafeActiveSession()?.getRoom(roomId)?.sendService()?.voteToPoll(pollEventId, optionId)
    }
}
