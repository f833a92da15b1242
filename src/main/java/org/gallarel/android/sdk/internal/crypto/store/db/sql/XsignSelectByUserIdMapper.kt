/*
 * Reads a non-null String at column 0 and a non-null Long at column 1, then passes both to a
 * caller-supplied function. A null in either column throws.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor

internal class XsignSelectByUserIdMapper : (SqlCursor) -> Any {
    private val mapper: (
        String,
        Long
    ) -> Any

    constructor(mapper: (
        String,
        Long
    ) -> Any) : super() {
        this.mapper = mapper
    }

    override fun invoke(cursor: SqlCursor): Any {
        return mapper(
            cursor.getString(0)!!,
            cursor.getLong(1)!!
        )
    }
}
