package org.gallarel.android.sdk.internal.session.room.peeking

import org.gallarel.android.sdk.api.session.events.model.Event
import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI

/** Reads a room's current state events from the server, for a room the user may not be in. */
internal class DefaultResolveRoomStateTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?
) {
    suspend fun execute(roomId: String): List<Event> =
            executeRequest(globalErrorReceiver) { roomAPI.getRoomState(roomId) }
}
