package im.vector.app.features.spaces.explore

/** What the space directory asks its screen to do once. */
sealed class SpaceDirectoryViewEvents {
    data class NavigateToRoom(val roomId: String) : SpaceDirectoryViewEvents()
}
