/*
 * Reads three Long columns from the current row, the first required and the other two nullable,
 * and hands them to an injected Function3. SelectChunkTsSpansRowFactory is one such function; it
 * wraps the three values in SelectChunkTsSpans.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class SelectChunkTsSpansMapper(
    private val mapper: Function3<Long, Long?, Long?, Any>,
) : Function1<SqlCursor, Any> {
  public override fun invoke(cursor: SqlCursor): Any {
        val cursor = cursor as FrameworkCursor
    // A NULL in column 0 throws here through !!, while columns 1 and 2 are passed on as null.
    val first = cursor.getLong(0)!!
    val second = cursor.getLong(1)
    val third = cursor.getLong(2)
    return mapper(first ,second ,third)
  }
}

internal object SelectChunkTsSpansRowFactory : Function3<Long, Long?, Long?, SelectChunkTsSpans> {
  override fun invoke(
    p1: Long,
    p2: Long?,
    p3: Long?,
  ): SelectChunkTsSpans = SelectChunkTsSpans(p1, p2, p3)
}
