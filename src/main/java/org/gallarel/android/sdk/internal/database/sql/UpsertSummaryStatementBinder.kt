/*
 * Binds an event id at position 0 and a room id at position 1 of a prepared statement, which must
 * be a FrameworkProgramBinder or the cast throws.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpsertSummaryStatementBinder(
        val event_id: String,
        val room_id: String,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(statement: SqlPreparedStatement) {
        val statement_ = statement as FrameworkProgramBinder
        statement_.bindString(0, this.event_id)
        statement_.bindString(1, this.room_id)
    }
}
