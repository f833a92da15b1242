package org.gallarel.android.sdk.internal.session.room

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.gallarel.android.sdk.internal.database.model.RoomEntity
import org.gallarel.android.sdk.internal.database.model.RoomMembersLoadStatusType
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl
import org.gallarel.android.sdk.internal.database.sql.store.RoomSqlStore

/** The session's room rows: whether each room's member list was loaded from the server. */
class RoomDataSource(
        private val database: SessionSqlDatabaseImpl,
        private val dispatcher: CoroutineDispatcher,
) {
    private val rooms = RoomSqlStore(database, 4)

    suspend fun getRoomMembersLoadStatus(roomId: String): RoomMembersLoadStatusType = withContext(dispatcher) {
        rooms.get_4(roomId)?.let { RoomMembersLoadStatusType.valueOf(it.membersLoadStatusStr) } ?: RoomMembersLoadStatusType.NONE
    }

    /** Stores [status], keeping the room's membership (NONE for a room without a row yet). */
    suspend fun setRoomMembersLoadStatus(roomId: String, status: RoomMembersLoadStatusType) = withContext(dispatcher) {
        database.transaction {
            rooms.upsert((rooms.get_4(roomId) ?: RoomEntity(roomId)).apply { membersLoadStatusStr = status.name })
        }
    }
}
