/*
 * Reads columns 0 to 2 as Longs and passes them to the supplied mapper, so one cursor reader
 * serves any result type.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class TagFlagsMapper<out T : Any>(
  private val mapper: (Long, Long, Long) -> T
) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T {
        val _cursor = cursor as FrameworkCursor
        // A NULL in any column throws before the mapper is called.
        return mapper(
            _cursor.getLong(0)!!,
            _cursor.getLong(1)!!,
            _cursor.getLong(2)!!
        )
    }
}
