package org.gallarel.android.sdk.api.session.room

import kotlinx.coroutines.flow.Flow
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.peeking.PeekResult

/** The rooms of the session, and their summaries. */
interface RoomService {
    fun getRoom(roomId: String): Room?

    /** The summary of the room of this id, or of the room that has this alias. */
    fun getRoomSummary(roomIdOrAlias: String): RoomSummary?

    fun getRoomSummaries(queryParams: RoomSummaryQueryParams, sortOrder: RoomSortOrder = RoomSortOrder.NONE): List<RoomSummary>

    /** What can be seen of a room, by id or alias, without joining it. */
    /** The matching summaries, emitted again whenever the summaries change. */
    fun getRoomSummariesFlow(queryParams: RoomSummaryQueryParams, sortOrder: RoomSortOrder = RoomSortOrder.NONE): Flow<List<RoomSummary>>

    suspend fun peekRoom(roomIdOrAlias: String): PeekResult

    /** Joins the room (or accepts its invite); returns the room's id. */
    suspend fun joinRoom(roomIdOrAlias: String, reason: String? = null, viaServers: List<String> = emptyList()): String

    /** Leaves the room (or rejects its invite). */
    suspend fun leaveRoom(roomId: String, reason: String? = null)
}
