/*
 * Binds room id, sender user id, sender key and bundle JSON to indices 0 to 3 of a prepared
 * statement for an upsert of one received bundle.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class ReceivedBundleUpsertBinder(
	private val room_id: String,
	private val sender_user_id: String,
	private val sender_key: String,
	private val bundle_json: String,
) : (SqlPreparedStatement) -> Unit {
	override fun invoke(statement: SqlPreparedStatement) {
      val room_id = room_id
    (statement as FrameworkProgramBinder).bindString(0, room_id)
      val sender_user_id = sender_user_id
    statement.bindString(1, sender_user_id)
      val sender_key = sender_key
    // sender_key is non-null here even though the select reads that column as nullable, so this
    // binder never writes NULL to it.
    statement.bindString(2, sender_key)
      val bundle_json = bundle_json
    statement.bindString(3, bundle_json)
	}
}
