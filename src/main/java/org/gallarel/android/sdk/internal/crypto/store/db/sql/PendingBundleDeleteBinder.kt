/*
 * Supplies the room id as the only parameter, at index 0, of a prepared statement, such as one
 * that deletes a pending bundle.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkProgramBinder

internal class PendingBundleDeleteBinder(
	private val room_id: String,
) : (SqlPreparedStatement) -> Unit {
	/**
	 * The cast throws ClassCastException unless the driver passes a FrameworkProgramBinder.
	 */
	override fun invoke(statement: SqlPreparedStatement) {
      
  
      (statement as FrameworkProgramBinder).bindString(0, room_id)
	}
}
