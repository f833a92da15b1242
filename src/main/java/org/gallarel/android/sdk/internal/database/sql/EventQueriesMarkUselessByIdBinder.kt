/*
 * Binds the given id as a Long at index 0 of a statement, which must be a FrameworkProgramBinder
 * or the cast throws.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class EventQueriesMarkUselessByIdBinder(
        private val id: Long,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement): Unit {
        (statement as FrameworkProgramBinder).bindLong(0, id)
    }
}
