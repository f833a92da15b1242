package org.gallarel.android.sdk.internal.session.room.peeking

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI

/** Reads the server's summary of a room (name, topic, avatar, joined member count) for a user who may not be in it. */
internal class DefaultGetRoomSummaryTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?
) {
    suspend fun execute(roomIdOrAlias: String): Map<String, Any?> =
            executeRequest(globalErrorReceiver) { roomAPI.getRoomSummary(roomIdOrAlias) }
}
