package org.gallarel.android.sdk.internal.session.room.peeking

import java.util.concurrent.ConcurrentHashMap
import org.gallarel.android.sdk.api.MatrixCoroutineDispatchers

/** The rooms the user looks into without being in them: each answers as a room until peeking stops. */
internal class PeekedRoomManager(
        private val userId: String,
        internal val coroutineDispatchers: MatrixCoroutineDispatchers,
        private val peekRoomInitialSyncTask: DefaultPeekRoomInitialSyncTask,
        internal val peekLiveEventsTask: DefaultPeekLiveEventsTask,
        internal val peekRoomMessagesTask: DefaultPeekRoomMessagesTask,
        internal val peekRoomMembersTask: DefaultPeekRoomMembersTask,
        internal val peekRoomUploadsTask: DefaultPeekRoomUploadsTask,
) {
    private val rooms = ConcurrentHashMap<String, PeekedRoom>()

    /** The room being peeked at under this id, or null. */
    fun get(roomId: String): PeekedRoom? = rooms[roomId]

    /** Loads the room's state and latest events; the room is then found by [get] until [stop]. */
    suspend fun peek(roomId: String): PeekedRoom {
        rooms[roomId]?.let { return it }
        val dataSource = PeekedRoomDataSource(peekRoomInitialSyncTask.execute(roomId, INITIAL_EVENTS))
        // Where the server stands now: the room's timelines follow it from here.
        dataSource.forwardToken = peekLiveEventsTask.execute(roomId, null, 0).nextToken
        val room = PeekedRoom(roomId, dataSource, this)
        return rooms.putIfAbsent(roomId, room) ?: room
    }

    fun stop(roomId: String) {
        rooms.remove(roomId)?.dispose()
    }

    companion object {
        const val INITIAL_EVENTS = 20
    }
}
