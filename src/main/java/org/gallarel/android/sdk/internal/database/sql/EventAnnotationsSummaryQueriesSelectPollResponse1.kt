/*
 * Reads the seven columns of a poll row into mapper; columns 1 and 2 are read without !!, so a
 * NULL there reaches mapper as null, while a NULL in any other column throws.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

internal class EventAnnotationsSummaryQueriesSelectPollResponse1<out R : Any>(private val mapper: (
  String,
  String?,
  Long?,
  Long,
  String,
  String,
  String
) -> R) :
    Function1<SqlCursor, R> {
  override fun invoke(p1: SqlCursor): R = p1.run {
    mapper(
      getString(0)!!,
      getString(1),
      getLong(2),
      getLong(3)!!,
      getString(4)!!,
      getString(5)!!,
      getString(6)!!
    )
  }
}
