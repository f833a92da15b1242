package org.gallarel.android.sdk.api.session.sync.model

/**
 * The ephemeral events of a room in a sync response, as the sync parser hands them on.
 */
sealed class LazyRoomSyncEphemeral {
    data class Parsed(val roomSyncEphemeral: RoomSyncEphemeral) : LazyRoomSyncEphemeral()
}
