package im.vector.app

import org.gallarel.android.sdk.api.session.room.model.RoomSummary

/**
 * Keeps the space the user selected.
 */
interface SpaceStateHandler {
    /** The selected space, or null for the home space (all rooms). */
    fun getCurrentSpace(): RoomSummary?

    /** Selects the space [spaceId] of the active session, or the home space when null (a handler keeping none ignores it). */
    fun setCurrentSpace(spaceId: String?) = Unit
}
