/*
 * Selects the local room summary whose room_id matches and lets observers follow that table. The
 * driver keeps listeners under local_room_summary, the same name the upsert and delete notifiers
 * report, so writes there alert this query to run again.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class LocalRoomSummarySelectByRoomIdQuery(
    val queries: RoomQueries,
    val room_id: String,
    mapper: (SqlCursor) -> Any,
) : Query<Any>(mapper) {
    override fun addListener(listener: Listener) {
        queries.driver.addListener("local_room_summary", listener = listener)
    }

    override fun removeListener(listener: Listener) {
        queries.driver.removeListener("local_room_summary", listener = listener)
    }

    /**
     * Passes no identifier, so the driver has no key to cache the statement under; parameters = 1
     * matches the single placeholder.
     */
    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> = queries.driver.executeQuery(
        identifier = null,
        sql = "SELECT local_room_summary.room_id, local_room_summary.room_summary_room_id, local_room_summary.replacement_room_id, local_room_summary.state_str, local_room_summary.create_room_params_str FROM local_room_summary WHERE room_id = ?",
        mapper = mapper,
        parameters = 1
    ) {
        // The driver must supply a FrameworkProgramBinder here, or the cast throws.
        val statement = this as FrameworkProgramBinder
        statement.bindString(0, room_id)
    }

    override fun toString(): String = "LocalRoomSummary.sq:selectByRoomId"
}
