/*
 * Reports one event to the homeserver. The Params name the room and the event, and only score and
 * reason go into the request body.
 */
package org.gallarel.android.sdk.internal.session.room.reporting

import org.gallarel.android.sdk.internal.network.GlobalErrorHandler
import org.gallarel.android.sdk.internal.network.executeRequest
import org.gallarel.android.sdk.internal.session.room.RoomAPI

internal interface ReportContentTask {
    /** [score] runs from -100 (most offensive) to 0 (inoffensive). */
    data class Params(val roomId: String, val eventId: String, val score: Int, val reason: String)

    suspend fun execute(params: Params)
}

/** Reports an event to the homeserver's administrators. */
internal class DefaultReportContentTask(
        private val roomAPI: RoomAPI,
        private val globalErrorReceiver: GlobalErrorHandler?
) : ReportContentTask {
    override suspend fun execute(params: ReportContentTask.Params) {
        executeRequest(globalErrorReceiver) {
            roomAPI.reportContent(params.roomId, params.eventId, mapOf("score" to params.score, "reason" to params.reason))
        }
    }
}
