/*
 * Binds a room id and a sender user id to indices 0 and 1, which picks out one received bundle by
 * room and sender.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class ReceivedBundleDeleteBinder(
	private val room_id: String,
	private val sender_user_id: String,
) : (SqlPreparedStatement) -> Unit {
	override fun invoke(statement: SqlPreparedStatement) {
      val room_id = room_id
    (statement as FrameworkProgramBinder).bindString(0, room_id)
      val sender_user_id = sender_user_id
    // The sender id goes second because index 1 must line up with the statement's second
    // placeholder.
    statement.bindString(1, sender_user_id)
	}
}
