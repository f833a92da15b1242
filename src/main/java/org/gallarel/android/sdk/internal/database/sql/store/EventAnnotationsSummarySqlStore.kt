package org.gallarel.android.sdk.internal.database.sql.store

import org.gallarel.android.sdk.internal.database.sql.RoomQueries
import org.gallarel.android.sdk.internal.database.sql.matrixsdkcore.SessionSqlDatabaseImpl

/** What relates to events: their annotation summaries with reactions and editions. */
class EventAnnotationsSummarySqlStore(@JvmField val database: SessionSqlDatabaseImpl) {
    val queries: RoomQueries get() = database.eventAnnotationsSummaryQueries

    /** Creates the event's summary row when it has none, in the given room. */
    fun upsertSummary(eventId: String, roomId: String?) {
        queries.upsertSummary(eventId, roomId)
    }
}
