/*
 * Adapts an android Cursor to SQLDelight's SqlCursor so that generated mappers can read rows by
 * column index.
 */
package org.gallarel.android.sdk.internal.database.sqldelight

import android.database.Cursor
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

/** [SqlCursor] over an android [Cursor]; a NULL column reads as null. */
class FrameworkCursor(private val cursor: Cursor) : SqlCursor {
    /**
     * Moves to the next row and returns false once past the last one.
     */
    override fun next(): QueryResult<Boolean> = QueryResult.Value(cursor.moveToNext())

    /**
     * Each getter checks isNull first, so a NULL column is never read as the platform's default
     * value.
     */
    override fun getString(index: Int): String? = if (cursor.isNull(index)) null else cursor.getString(index)

    override fun getLong(index: Int): Long? = if (cursor.isNull(index)) null else cursor.getLong(index)

    override fun getBytes(index: Int): ByteArray? = if (cursor.isNull(index)) null else cursor.getBlob(index)

    override fun getDouble(index: Int): Double? = if (cursor.isNull(index)) null else cursor.getDouble(index)

    /**
     * Booleans are stored as integers: 1 reads as true, any other number as false, and NULL as
     * null.
     */
    override fun getBoolean(index: Int): Boolean? = getLong(index)?.let { it == 1L }
}
