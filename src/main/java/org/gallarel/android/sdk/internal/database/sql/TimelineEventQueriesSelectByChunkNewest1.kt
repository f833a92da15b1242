/*
 * Reads the twelve columns of one cursor row by index, as Long or String. It hands them to the
 * mapper and returns its result typed only as Any.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

// Reads one row and passes its columns to the mapper.
internal class TimelineEventQueriesSelectByChunkNewest1(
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
    ) -> Any,
) : (SqlCursor) -> Any {
    override fun invoke(cursor: SqlCursor): Any {
        // Columns 4, 6, 7, 9 and 10 may be null and reach the mapper as null. The others use !!
        // and throw on NULL.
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
