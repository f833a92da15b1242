package im.vector.app.features.spaces

/** What the user does in the space list. */
sealed class SpaceListAction {
    /** Picks the space [spaceId] as the home screen's space, or the home space (all rooms) when null. */
    data class SelectSpace(val spaceId: String?) : SpaceListAction()
}
