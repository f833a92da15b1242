/*
 * Binds each sender string, then one type string, to a FrameworkProgramBinder statement.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class EventQueriesMarkVerificationDirtyForSendersBinder(
        private val sender: Collection<String>,
        private val type: String,
) : Function1<SqlPreparedStatement, Unit> {
    override fun invoke(statement: SqlPreparedStatement): Unit {
        statement as FrameworkProgramBinder
        // Senders fill indices 0 to size-1 in iteration order and type goes at index size: two
        // senders use 0 and 1 with type at 2, and no senders put type at 0.
        sender.forEachIndexed { i, sender -> statement.bindString(i, sender) }
        statement.bindString(sender.size, type)
    }
}
