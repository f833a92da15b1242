package org.gallarel.android.sdk.internal.session.room.membership.joining

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI

/** Asks to be let into a room whose join rule is knock, with the reason given. */
internal class DefaultKnockRoomTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?
) {
    suspend fun execute(roomIdOrAlias: String, reason: String?, viaServers: List<String> = emptyList()) {
        executeRequest(globalErrorReceiver) { roomAPI.knock(roomIdOrAlias, viaServers, mapOf("reason" to reason)) }
    }
}
