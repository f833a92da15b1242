/*
 * Turns one cursor row into a Live_location_share_aggregated_summary in two steps: the class reads
 * eight columns by index and hands them to a mapper, and the object is one such mapper that builds
 * the row type, so the column order must match the select.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

// Reads a live_location_share_aggregated_summary row in select order; the first four columns
// are NOT NULL.
internal class LiveLocationShareAggregatedSummarySelectByEventId1<T : Any>(
    private val mapper: (String, String, String, String, Long?, Long?, Long?, String?) -> T,
) : (SqlCursor) -> T {
    /**
     * Columns 0 to 3 use !!, so a NULL there throws NullPointerException, while columns 4 to 7 may
     * be null and pass through unchanged.
     */
    override fun invoke(cursor: SqlCursor): T = mapper(
        cursor.getString(0)!!,
        cursor.getString(1)!!,
        cursor.getString(2)!!,
        cursor.getString(3)!!,
        cursor.getLong(4),
        cursor.getLong(5),
        cursor.getLong(6),
        cursor.getString(7),
    )
}

internal object LiveLocationShareAggregatedSummarySelectByEventId2 :
    (String, String, String, String, Long?, Long?, Long?, String?) -> Live_location_share_aggregated_summary {
    /**
     * Arguments go to the constructor by position, and the first four are all Strings, so a
     * reordering would still compile but fill the wrong fields.
     */
    override fun invoke(
        event_id: String,
        related_event_ids: String,
        room_id: String,
        user_id: String,
        is_active: Long?,
        start_of_live_timestamp_millis: Long?,
        end_of_live_timestamp_millis: Long?,
        last_location_content: String?,
    ): Live_location_share_aggregated_summary = Live_location_share_aggregated_summary(event_id,
        related_event_ids, room_id, user_id, is_active, start_of_live_timestamp_millis,
        end_of_live_timestamp_millis, last_location_content)
}
