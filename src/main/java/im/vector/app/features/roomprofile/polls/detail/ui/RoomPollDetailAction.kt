/*
 * Actions of the poll detail screen: voting for one option of a poll.
 */
package im.vector.app.features.roomprofile.polls.detail.ui

import im.vector.app.core.platform.VectorViewModelAction

sealed interface RoomPollDetailAction : VectorViewModelAction {
    data class Vote(val pollEventId: String, val optionId: String) : RoomPollDetailAction
}
