/*
 * Reads room id, sender user id, sender key and bundle JSON from columns 0 to 3 of the current row
 * and passes them to the supplied mapper.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class ReceivedBundleSelectCursorMapper(
	private val mapper: (
		kotlin.String,
		kotlin.String,
		kotlin.String?,
		kotlin.String,
	) -> Any,
) : (SqlCursor) -> Any {
	override fun invoke(cursor: SqlCursor): Any {
		val room_id = (cursor as FrameworkCursor).getString(0)!!
		val sender_user_id = cursor.getString(1)!!
		// Only sender_key is read without !!, so a NULL there reaches the mapper as null, while
		// NULL in any other column throws.
		val sender_key = cursor.getString(2)
		val bundle_json = cursor.getString(3)!!

		return mapper(
			room_id,
			sender_user_id,
			sender_key,
			bundle_json,
		)
	}
}
