package org.gallarel.android.sdk.api.provider

/** The app's part in naming rooms that have no name of their own. */
interface RoomDisplayNameFallbackProvider {
    /** The members left out when a room is named after its members. */
    fun excludedUserIds(roomId: String): List<String>

    /** Whether a direct room shows its partner's avatar (a setting, on when never set). */
    fun overridesDirectRoomDisplay(): Boolean = true
}
