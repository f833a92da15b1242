/*
 * Binds a room's id to the two reporting tasks: each call passes along the room id the service was
 * built with, together with the caller's arguments.
 */
package org.gallarel.android.sdk.internal.session.room.reporting

import org.gallarel.android.sdk.api.session.room.reporting.ReportingService
import org.gallarel.android.sdk.internal.session.room.send.LocalEchoRepository

internal class DefaultReportingService(
        private val roomId: String,
        private val reportContentTask: DefaultReportContentTask,
        private val reportRoomTask: DefaultReportRoomTask,
        private val localEchoRepository: LocalEchoRepository,
) : ReportingService {
    override suspend fun reportContent(eventId: String, score: Int, reason: String) {
        reportContentTask.execute(ReportContentTask.Params(roomId, eventId, score, reason))
    }

    override suspend fun reportRoom(reason: String) {
        reportRoomTask.execute(roomId, reason)
    }
}
