/*
 * Reports a whole room; the request body holds only the reason.
 */
package org.gallarel.android.sdk.internal.session.room.reporting

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI

/** Reports a whole room to the homeserver's administrators. */
internal class DefaultReportRoomTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?
) {
    suspend fun execute(roomId: String, reason: String) {
        executeRequest(globalErrorReceiver) { roomAPI.reportRoom(roomId, mapOf("reason" to reason)) }
    }
}
