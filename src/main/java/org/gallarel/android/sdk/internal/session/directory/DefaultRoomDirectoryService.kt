package org.gallarel.android.sdk.internal.session.directory

import org.gallarel.android.sdk.api.session.room.model.RoomDirectoryVisibility
import org.gallarel.android.sdk.api.session.room.model.roomdirectory.PublicRoomsParams
import org.gallarel.android.sdk.api.session.room.model.roomdirectory.PublicRoomsResponse
import org.gallarel.android.sdk.internal.session.room.alias.RoomAliasAvailabilityChecker

/** The public room directory of the user's server, or of another one, and the free aliases of the user's. */
class DefaultRoomDirectoryService(
        private val getPublicRoomTask: DefaultGetPublicRoomTask,
        private val getRoomDirectoryVisibilityTask: DefaultGetRoomDirectoryVisibilityTask,
        private val setRoomDirectoryVisibilityTask: DefaultSetRoomDirectoryVisibilityTask,
        private val roomAliasAvailabilityChecker: RoomAliasAvailabilityChecker,
) {
    suspend fun getPublicRooms(server: String?, publicRoomsParams: PublicRoomsParams): PublicRoomsResponse =
            getPublicRoomTask.execute(server, publicRoomsParams)

    suspend fun getRoomDirectoryVisibility(roomId: String): RoomDirectoryVisibility = getRoomDirectoryVisibilityTask.execute(roomId)

    suspend fun setRoomDirectoryVisibility(roomId: String, visibility: RoomDirectoryVisibility) =
            setRoomDirectoryVisibilityTask.execute(roomId, visibility)

    /** Throws when a room already has the alias of [aliasLocalPart] on the user's server. */
    suspend fun checkAliasAvailability(aliasLocalPart: String?) = roomAliasAvailabilityChecker.check(aliasLocalPart)
}
