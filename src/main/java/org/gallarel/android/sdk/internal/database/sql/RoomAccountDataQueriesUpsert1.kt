/*
 * Binds room id, type and content to the three placeholders of the account data upsert, in that
 * order.
 */
package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class RoomAccountDataQueriesUpsert1(
  private val roomId: String,
  private val type: String,
  private val contentStr: String?,
) : Function1<SqlPreparedStatement, Unit> {
  public override fun invoke(execute: SqlPreparedStatement) {
    execute.bindString(0, roomId)
    execute.bindString(1, type)
    // A null content string is bound as SQL NULL.
    execute.bindString(2, contentStr)
  }
}
