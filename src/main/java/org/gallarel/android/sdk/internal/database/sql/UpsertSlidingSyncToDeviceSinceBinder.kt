/*
 * Holds one non-null string and binds it at parameter index 0 each time it is invoked on a
 * statement. The statement must be a FrameworkProgramBinder, or else the cast throws
 * ClassCastException.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class UpsertSlidingSyncToDeviceSinceBinder(private val nextBatch: String) : Function1<@ParameterName(name =
    "statement") SqlPreparedStatement, Unit> {
    override operator fun invoke(statement: SqlPreparedStatement) {
        (statement as FrameworkProgramBinder).bindString(0, nextBatch)
    }
}
