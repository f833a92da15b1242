package im.vector.app.features.home.room.detail

/**
 * Returns a callback; nothing is sent until it is invoked.
 */
private fun TimelineFragment.joinAndOpenReplacementRoomAction(): () -> Unit = {
    timelineViewModel.handle(RoomDetailAction.JoinAndOpenReplacementRoom)
}
