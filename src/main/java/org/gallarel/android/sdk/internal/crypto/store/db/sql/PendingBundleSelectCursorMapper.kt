/*
 * Turns the current cursor row into columns 0 to 2 (room id, inviter, accepted time) and hands
 * them to the supplied mapper.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class PendingBundleSelectCursorMapper(
	private val mapper: (
		kotlin.String,
		kotlin.String,
		kotlin.Long,
	) -> Any,
) : (SqlCursor) -> Any {
	override fun invoke(cursor: SqlCursor): Any {
		// The cursor must be a FrameworkCursor; a NULL in any of the three columns throws
		// NullPointerException through !!.
		val room_id = (cursor as FrameworkCursor).getString(0)!!
		val inviter = cursor.getString(1)!!
		val accepted_at = cursor.getLong(2)!!

		return mapper(
			room_id,
			inviter,
			accepted_at,
		)
	}
}
