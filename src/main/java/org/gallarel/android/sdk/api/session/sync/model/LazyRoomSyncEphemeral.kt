package org.gallarel.android.sdk.api.session.sync.model

/**
 * A room's ephemeral events (typing, receipts) as read from the /sync answer.
 */
sealed class LazyRoomSyncEphemeral {
    data class Parsed(val _roomSyncEphemeral: RoomSyncEphemeral) : LazyRoomSyncEphemeral()

    val roomSyncEphemeral: RoomSyncEphemeral?
        get() = when (this) {
            is Parsed -> _roomSyncEphemeral
        }
}
