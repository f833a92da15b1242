/*
 * Reads column 0 of the current row as a nullable String and returns the injected mapper's result
 * for it. A null column reaches the mapper unchanged, and a cursor that is not a FrameworkCursor
 * fails the cast.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class SelectSlidingSyncToDeviceSinceCursorMapper(private val mapper: (`value`: String?) -> Any) :
    Function1<@ParameterName(name = "cursor") SqlCursor, Any?> {
    override operator fun invoke(cursor: SqlCursor): Any = mapper.invoke((cursor as FrameworkCursor).getString(0))
}
