/*
 * Binds three Long values to a FrameworkProgramBinder statement: numberOfThreads at index 0, the
 * nullable value at 1 and id at 2; only value may be null.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class EventQueriesMarkEventAsRootBinder(
        private val numberOfThreads: Long,
        private val value: Long?,
        private val id: Long,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement): Unit {
        statement as FrameworkProgramBinder
        statement.bindLong(0, numberOfThreads)
        statement.bindLong(1, value)
        statement.bindLong(2, id)
    }
}
