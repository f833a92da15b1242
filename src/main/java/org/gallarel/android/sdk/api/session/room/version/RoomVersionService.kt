package org.gallarel.android.sdk.api.session.room.version

/** The version of one room, and its upgrade to another. */
interface RoomVersionService {
    /** The version the room was created with ("1" when its create event names none). */
    fun getRoomVersion(): String

    /** Upgrades the room to [version]; returns the id of the room that replaces it. */
    suspend fun upgradeToVersion(version: String): String
}
