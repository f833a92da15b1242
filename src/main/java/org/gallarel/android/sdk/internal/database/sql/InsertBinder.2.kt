package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import kotlin.Unit

internal class InsertBinder(
    private val userId: String,
) : Function1<SqlPreparedStatement, Unit> {
  /**
   * Single parameter at index 0 holding the non-null userId to insert.
   */
  override fun invoke(statement: SqlPreparedStatement) {
    statement.bindString(0, userId)
  }
}
