package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

/**
 * Supplies a prepared statement with the new event JSON at parameter 0 and the event id at
 * parameter 1, so the SQL must declare them in that order.
 */
private class UpdateEventJsonBinder(
    private val eventJson: String,
    private val eventId: String,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(it: SqlPreparedStatement) {
        // The cast throws for any statement that is not a FrameworkProgramBinder.
        it as FrameworkProgramBinder
        it.bindString(0, eventJson)
        it.bindString(1, eventId)
    }
}
