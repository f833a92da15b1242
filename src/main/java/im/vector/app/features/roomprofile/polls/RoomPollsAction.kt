/*
 * Actions the poll history accepts: loading older polls is the only one.
 */
package im.vector.app.features.roomprofile.polls

import im.vector.app.core.platform.VectorViewModelAction

sealed interface RoomPollsAction : VectorViewModelAction {
    object LoadMorePolls : RoomPollsAction
}
