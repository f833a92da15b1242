package org.gallarel.android.sdk.api.session.room

import kotlinx.coroutines.flow.Flow
import org.gallarel.android.sdk.api.session.room.model.RoomSummary
import org.gallarel.android.sdk.api.session.room.model.create.CreateRoomParams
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

    /** Creates a room and returns its id. */
    suspend fun createRoom(createRoomParams: CreateRoomParams): String

    /** Joins the room of this id or alias and returns its id. */
    suspend fun joinRoom(roomIdOrAlias: String, reason: String? = null, viaServers: List<String> = emptyList()): String

    /** Asks the room's members to let the user in. */
    suspend fun knock(roomIdOrAlias: String, reason: String? = null, viaServers: List<String> = emptyList())

    /** Leaves the room, or withdraws a knock or declines an invite to it. */
    suspend fun leaveRoom(roomId: String, reason: String? = null)

    /** Puts a room the user has opened first in the breadcrumbs. */
    suspend fun onRoomDisplayed(roomId: String)
}
