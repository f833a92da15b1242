/*
 * Turns one row of a SQLDelight cursor into a value of type T by reading 45 columns in index order
 * and passing them positionally to a FunctionN mapper. The only state is the mapper, so one
 * instance can be applied to each row in turn. The mapper decides what T is, and its parameter
 * order and types must match the column reads here.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.FunctionN

/**
 * Internal class for mapping / casting query results
 */
internal class RoomSummaryQueriesSelectByAlias1<T>(
        private val mapper: FunctionN<T>,
) : Function1<SqlCursor, T> {
    /**
     * Each column is read as a String or a Long to match the type the mapper expects in that slot.
     * A `!!` marks a column that must be non-null, so a null in column 0 or column 13, for
     * example, throws NullPointerException before the mapper runs.
     */
    override fun invoke(cursor: SqlCursor): T = mapper(
            cursor.getString(0)!!,
            cursor.getString(1),
            cursor.getString(2),
            cursor.getString(3),
            cursor.getString(4),
            cursor.getString(5),
            cursor.getString(6),
            cursor.getString(7),
            cursor.getString(8),
            cursor.getLong(9),
            cursor.getString(10)!!,
            cursor.getLong(11),
            cursor.getLong(12),
            cursor.getLong(13)!!,
            cursor.getString(14),
            cursor.getString(15)!!,
            cursor.getLong(16)!!,
            cursor.getLong(17)!!,
            cursor.getLong(18)!!,
            cursor.getLong(19)!!,
            cursor.getString(20),
            cursor.getLong(21)!!,
            cursor.getLong(22)!!,
            cursor.getLong(23)!!,
            cursor.getLong(24)!!,
            cursor.getLong(25)!!,
            cursor.getLong(26)!!,
            cursor.getString(27),
            cursor.getString(28)!!,
            cursor.getString(29)!!,
            cursor.getLong(30)!!,
            cursor.getString(31),
            cursor.getLong(32),
            cursor.getString(33),
            cursor.getString(34),
            cursor.getString(35),
            cursor.getLong(36)!!,
            cursor.getString(37),
            cursor.getString(38)!!,
            cursor.getLong(39)!!,
            cursor.getString(40)!!,
            cursor.getString(41),
            cursor.getString(42)!!,
            cursor.getLong(43)!!,
            cursor.getLong(44)!!,
    )
}
