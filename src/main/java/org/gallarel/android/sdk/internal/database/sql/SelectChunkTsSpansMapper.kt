package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function3
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class SelectChunkTsSpansMapper(
    private val mapper: Function3<Long, Long?, Long?, Any>,
) : Function1<SqlCursor, Any> {
  /**
   * first must be non-null. second and third may be null and reach mapper as they are, and the
   * result is typed only as Any.
   */
  public override fun invoke(cursor: SqlCursor): Any {
        val cursor = cursor as FrameworkCursor
    val first = cursor.getLong(0)!!
    val second = cursor.getLong(1)
    val third = cursor.getLong(2)
    return mapper(first ,second ,third)
  }
}
