/*
 * Reads three columns from a cursor row and passes them, in order, to a three-parameter mapper
 * producing T.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

/**
 * Internal class for mapping / casting query results
 */
internal class RoomSummaryQueriesSelectDirectRooms1<T>(
    private val mapper: (
            roomId: String,
            column1: String?,
            membershipStr: String,
    ) -> T,
) : Function1<SqlCursor, T> {
    /**
     * Columns 0 and 2 must be non-null, and `!!` throws otherwise. Column 1 may be null.
     */
    override fun invoke(cursor: SqlCursor): T = mapper(
            cursor.getString(0)!!,
            cursor.getString(1),
            cursor.getString(2)!!,
    )
}
