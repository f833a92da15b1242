package org.gallarel.android.sdk.internal.session.directory

import org.gallarel.android.sdk.api.session.room.model.RoomDirectoryVisibility
import org.gallarel.android.sdk.api.session.room.model.roomdirectory.PublicRoomsParams
import org.gallarel.android.sdk.api.session.room.model.roomdirectory.PublicRoomsResponse

/** The public room directory and room aliases of the user's server, or of another one. */
class DefaultRoomDirectoryService(
        private val getPublicRoomTask: DefaultGetPublicRoomTask,
        private val getRoomIdByAliasTask: DefaultGetRoomIdByAliasTask,
        private val getRoomDirectoryVisibilityTask: DefaultGetRoomDirectoryVisibilityTask,
        private val setRoomDirectoryVisibilityTask: DefaultSetRoomDirectoryVisibilityTask,
        private val addRoomAliasTask: DefaultAddRoomAliasTask,
        private val deleteRoomAliasTask: DefaultDeleteRoomAliasTask,
) {
    suspend fun getPublicRooms(server: String?, publicRoomsParams: PublicRoomsParams): PublicRoomsResponse =
            getPublicRoomTask.execute(server, publicRoomsParams)

    suspend fun getRoomIdByAlias(roomAlias: String): String? = getRoomIdByAliasTask.execute(roomAlias)

    suspend fun getRoomDirectoryVisibility(roomId: String): RoomDirectoryVisibility = getRoomDirectoryVisibilityTask.execute(roomId)

    suspend fun setRoomDirectoryVisibility(roomId: String, visibility: RoomDirectoryVisibility) =
            setRoomDirectoryVisibilityTask.execute(roomId, visibility)

    suspend fun addRoomAlias(roomId: String, roomAlias: String) = addRoomAliasTask.execute(roomId, roomAlias)

    suspend fun deleteRoomAlias(roomAlias: String) = deleteRoomAliasTask.execute(roomAlias)
}
