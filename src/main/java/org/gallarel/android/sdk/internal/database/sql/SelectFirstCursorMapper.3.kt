package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class SelectFirstCursorMapper(private val mapper: (`value`: Long, `nextBatch`: String?) -> Any) :
    Function1<@ParameterName(name = "cursor") SqlCursor, Any?> {
    /**
     * Column 0 must be non-null: a NULL makes `!!` throw. Column 1 may be NULL and passes through
     * as null. Only a FrameworkCursor is accepted.
     */
    override operator fun invoke(cursor: SqlCursor): Any = mapper.invoke(
      (cursor as FrameworkCursor).getLong(0)!!,
      cursor.getString(1)
    )
}
