/*
 * Reads the non-null string columns 0 and 1 from the current row and returns whatever mapper
 * builds from them.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

internal class EventAnnotationsSummaryQueriesSelectPollResponsesBySourceEventLike1<out R : Any>(private val mapper: (String, String) ->
    R) : Function1<SqlCursor, R> {
  override fun invoke(p1: SqlCursor): R = p1.run {
    mapper(
      getString(0)!!,
      getString(1)!!
    )
  }
}
