/*
 * Writes the five string values of a references upsert into a prepared statement, at positions 0
 * to 4 in constructor order.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpsertReferencesStatementBinder(
        val annotation_event_id: String,
        val event_id: String,
        val content: String,
        val source_events: String,
        val source_local_echo: String,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        // A statement of any other type makes this cast throw ClassCastException.
        val statement_ = statement as FrameworkProgramBinder
        statement_.bindString(0, this.annotation_event_id)
        statement_.bindString(1, this.event_id)
        // content is non-null here, although the references row factory and cursor mapper allow it
        // to be null.
        statement_.bindString(2, this.content)
        statement_.bindString(3, this.source_events)
        statement_.bindString(4, this.source_local_echo)
    }
}
