package org.gallarel.android.sdk.internal.session.room.peeking

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.api.session.room.peeking.LiveRoomPeekEvents
import org.gallarel.android.sdk.api.session.room.peeking.LiveRoomPeekPage
import org.gallarel.android.sdk.api.session.room.peeking.LiveRoomPeekSnapshot
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI
import org.gallarel.android.sdk.internal.session.room.timeline.PaginationResponse

/** The state events that came with a page of history, else those among its events. */
private fun PaginationResponse.page() = LiveRoomPeekPage(end, chunk.orEmpty(),
        stateEvents ?: chunk.orEmpty().filter { it.stateKey != null })

internal interface PeekRoomMessagesTask {
    /** A page back from [from] (the newest events when null), of at most [limit] events. */
    data class Params(val roomId: String, val from: String?, val limit: Int)
}

/** History of a room the user is not in, newest first, as far as the server shows it. */
internal class DefaultPeekRoomMessagesTask(private val roomAPI: RoomAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(params: PeekRoomMessagesTask.Params): LiveRoomPeekPage = executeRequest(globalErrorReceiver) {
        roomAPI.getRoomMessagesFrom(params.roomId, params.from, "b", params.limit, """{"lazy_load_members":true}""")
    }.page()
}

/** The peeked room's state and latest events, with the user's membership if they have one. */
internal class DefaultPeekRoomInitialSyncTask(private val roomAPI: RoomAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(roomId: String, limit: Int): LiveRoomPeekSnapshot {
        val response = executeRequest(globalErrorReceiver) { roomAPI.roomInitialSync(roomId, limit) }
        return LiveRoomPeekSnapshot(response.membership, response.messages?.start, response.state.orEmpty(), response.messages?.chunk.orEmpty())
    }
}

/** The peeked room's events after [from], oldest first, with the token to ask from next. */
internal class DefaultPeekLiveEventsTask(private val roomAPI: RoomAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(roomId: String, from: String?, timeoutMillis: Long): LiveRoomPeekEvents {
        val response = executeRequest(globalErrorReceiver) { roomAPI.peekEvents(roomId, from, timeoutMillis) }
        return LiveRoomPeekEvents(response.start, response.end, ArrayList(response.chunk.orEmpty()))
    }
}

internal class DefaultPeekRoomMembersTask(private val roomAPI: RoomAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(roomId: String): List<Event> = executeRequest(globalErrorReceiver) { roomAPI.getMembers(roomId, null) }.chunk.orEmpty()
}

/** A page back of the peeked room's events that carry a file. */
internal class DefaultPeekRoomUploadsTask(private val roomAPI: RoomAPI, private val globalErrorReceiver: GlobalErrorHandler?) {
    suspend fun execute(roomId: String, from: String?, limit: Int): LiveRoomPeekPage = executeRequest(globalErrorReceiver) {
        roomAPI.getRoomMessagesFrom(roomId, from, "b", limit, """{"contains_url":true,"types":["m.room.message"]}""")
    }.page()
}
