/*
 * Binds the owning query's room_id to placeholder 0 whenever that query executes, reading the
 * value through the query.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class PendingBundleSelectQueryExecuteBinder(
	private val query: PendingBundleSelectQuery,
) : (SqlPreparedStatement) -> Unit {
	override fun invoke(statement: SqlPreparedStatement) {
      // The cast needs a FrameworkProgramBinder; any other statement type throws
      // ClassCastException.
      val room_id = query.room_id
    (statement as FrameworkProgramBinder).bindString(0, room_id)
  
	}
}
