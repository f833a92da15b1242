package org.gallarel.android.sdk.internal.session.room.membership.leaving

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI

/** Drops a room that the user has left from their history on the server. */
internal class DefaultForgetRoomTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?
) {
    suspend fun execute(roomId: String) {
        executeRequest(globalErrorReceiver) { roomAPI.forget(roomId, emptyMap()) }
    }
}
