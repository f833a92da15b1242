/*
 * Binds room id, inviter and accepted time to indices 0, 1 and 2 of a prepared statement for an
 * upsert of one pending bundle.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class PendingBundleUpsertBinder(
	private val room_id: String,
	private val inviter: String,
	private val accepted_at: Long,
) : (SqlPreparedStatement) -> Unit {
	override fun invoke(statement: SqlPreparedStatement) {
      // The index order must match the placeholder order in the statement; a swap would store an
      // inviter as a room id.
      val room_id = room_id
    (statement as FrameworkProgramBinder).bindString(0, room_id)
      val inviter = inviter
    statement.bindString(1, inviter)
      val accepted_at = accepted_at
    // accepted_at is bound as a Long, the same type the cursor mappers read back from column 2.
    statement.bindLong(2, accepted_at)
	}
}
