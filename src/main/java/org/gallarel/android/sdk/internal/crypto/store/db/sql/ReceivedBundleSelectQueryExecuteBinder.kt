/*
 * Binds the owning query's room_id and sender_user_id to indices 0 and 1, the order of the WHERE
 * clause placeholders.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class ReceivedBundleSelectQueryExecuteBinder(
	private val query: ReceivedBundleSelectQuery,
) : (SqlPreparedStatement) -> Unit {
	override fun invoke(statement: SqlPreparedStatement) {
      // Both values are read from the query when it runs, not stored in this binder.
      val room_id = query.room_id
    (statement as FrameworkProgramBinder).bindString(0, room_id)
      val sender_user_id = query.sender_user_id
    statement.bindString(1, sender_user_id)
	}
}
