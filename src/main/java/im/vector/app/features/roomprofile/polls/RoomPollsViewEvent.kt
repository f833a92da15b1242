/*
 * One-off events of the poll history: a failed sync or load.
 */
package im.vector.app.features.roomprofile.polls

import im.vector.app.core.platform.VectorViewEvents

sealed class RoomPollsViewEvent : VectorViewEvents {
    object LoadingError : RoomPollsViewEvent()
}
