/*
 * Reads one eight-column key_info row by position and passes the values to a caller-supplied
 * function, so the result type is chosen by that function.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor

internal class KeyInfoSelectByUserMapper : (SqlCursor) -> Any {
    private val mapper: (
        Long,
        String,
        String?,
        String?,
        String?,
        Long,
        Long?,
        Long?
    ) -> Any

    constructor(mapper: (
        Long,
        String,
        String?,
        String?,
        String?,
        Long,
        Long?,
        Long?
    ) -> Any) : super() {
        this.mapper = mapper
    }

    /**
     * Columns 0, 1 and 5 are forced non-null with !! and throw on null. Columns 2 to 4, 6 and 7
     * pass through as nullable.
     */
    override fun invoke(cursor: SqlCursor): Any {
        return mapper(
            cursor.getLong(0)!!,
            cursor.getString(1)!!,
            cursor.getString(2),
            cursor.getString(3),
            cursor.getString(4),
            cursor.getLong(5)!!,
            cursor.getLong(6),
            cursor.getLong(7)
        )
    }
}
