package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpsertBinder(
    private val roomId: String,
    private val membershipStr: String,
    private val membersLoadStatusStr: String,
): Function1<SqlPreparedStatement, Unit> {
    /**
     * Indices 0, 1 and 2 take roomId, membershipStr and membersLoadStatusStr in that order; the
     * upsert's placeholders must follow the same order, or values land in the wrong columns.
     */
    override fun invoke(statement: SqlPreparedStatement): Unit {
        (statement as FrameworkProgramBinder).apply {
            bindString(
                0,
                roomId,
            )
            bindString(
                1,
                membershipStr,
            )
            bindString(
                2,
                membersLoadStatusStr,
            )
        }
    }
}
