/*
 * Binds the seven values of a poll response upsert to a prepared statement: the constructor
 * captures them, and invoke writes each one to its position.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpsertPollResponseStatementBinder(
        val annotation_event_id: String,
        val aggregated_content: String,
        val closed_time: Long?,
        val nb_options: Long,
        val source_events: String,
        val source_local_echo_events: String,
        val encrypted_related_event_ids: String,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // Throws ClassCastException if the statement is not a FrameworkProgramBinder.
        val statement_ = statement as FrameworkProgramBinder
        // Positions 0 to 6 follow the constructor order, so the SQL placeholders must appear in
        // that same order.
        statement_.bindString(0, this.annotation_event_id)
        statement_.bindString(1, this.aggregated_content)
        // closed_time is the only nullable value, and it is passed to bindLong as a Long?.
        statement_.bindLong(2, this.closed_time)
        statement_.bindLong(3, this.nb_options)
        statement_.bindString(4, this.source_events)
        statement_.bindString(5, this.source_local_echo_events)
        statement_.bindString(6, this.encrypted_related_event_ids)
    }
}
