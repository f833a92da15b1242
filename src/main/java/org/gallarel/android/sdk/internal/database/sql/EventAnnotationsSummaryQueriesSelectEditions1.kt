/*
 * Reads seven columns of the current row into mapper; a NULL in columns 0 to 5 throws through !!,
 * while column 6 passes through as a nullable Long.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

internal class EventAnnotationsSummaryQueriesSelectEditions1<out R : Any>(private val mapper: (
  Long,
  String,
  Long,
  String,
  Long,
  Long,
  Long?
) -> R) :
    Function1<SqlCursor, R> {
  override fun invoke(p1: SqlCursor): R = p1.run {
    mapper(
      getLong(0)!!,
      getString(1)!!,
      getLong(2)!!,
      getString(3)!!,
      getLong(4)!!,
      getLong(5)!!,
      getLong(6)
    )
  }
}
