/*
 * Reads columns 0 to 11 of one cursor row and returns the mapper's result. The type parameter T
 * carries the mapper's return type to the caller, so no cast is needed, unlike with the Any-typed
 * readers.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

// Reads one row and passes its columns to the mapper.
internal class TimelineEventQueriesSelectByChunk1<T : Any>(
    private val mapper: (
        Long,
        Long,
        String,
        String,
        Long?,
        Long,
        Long?,
        String?,
        Long,
        String?,
        String?,
        Long,
    ) -> T,
) : (SqlCursor) -> T {
    override fun invoke(cursor: SqlCursor): T {
        // Columns 4, 6, 7, 9 and 10 are passed through as is. The rest are forced with !!, which
        // throws on NULL before the mapper is called.
        return mapper(
            cursor.getLong(0)!!,
            cursor.getLong(1)!!,
            cursor.getString(2)!!,
            cursor.getString(3)!!,
            cursor.getLong(4),
            cursor.getLong(5)!!,
            cursor.getLong(6),
            cursor.getString(7),
            cursor.getLong(8)!!,
            cursor.getString(9),
            cursor.getString(10),
            cursor.getLong(11)!!,
        )
    }
}
