package org.gallarel.android.sdk.api.session.room.reporting

/** Reports of one room or its events to the homeserver's administrators. */
interface ReportingService {
    /** [score] runs from -100 (most offensive) to 0. */
    suspend fun reportContent(eventId: String, score: Int, reason: String)

    suspend fun reportRoom(reason: String)
}
