/*
 * Builds a callback that hands JoinAndOpenReplacementRoom to the timeline view model.
 */
package im.vector.app.features.home.room.detail

internal fun TimelineFragment.joinAndOpenReplacementRoomAction(): () -> Unit = {
    timelineViewModel.handle(RoomDetailAction.JoinAndOpenReplacementRoom)
}
