/*
 * Binds the event JSON and then the event id to a prepared statement, so the statement's first
 * parameter gets the JSON and the second gets the id.
 */
package org.gallarel.android.sdk.internal.session.search.index.db

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

private class StripEventBinder(
    private val eventJson: String,
    private val eventId: String,
) : (SqlPreparedStatement) -> Unit {
    override fun invoke(it: SqlPreparedStatement) {
        // The cast throws if the statement is not a FrameworkProgramBinder.
        it as FrameworkProgramBinder
        it.bindString(0, eventJson)
        it.bindString(1, eventId)
    }
}
