/*
 * State selector that reads the room id from the room detail state.
 */
package im.vector.app.features.home.room.detail.composer

import im.vector.app.features.home.room.detail.RoomDetailViewState

object RoomIdSelector : (RoomDetailViewState) -> String {
    override fun invoke(state: RoomDetailViewState) = state.roomId
}
