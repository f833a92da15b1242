/*
 * Reads one cursor row as room id, inviter and accepted time from columns 0, 1 and 2, and returns
 * whatever the supplied mapper builds from them.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkCursor

internal class PendingBundleSelectAllCursorMapper(
	private val mapper: (
		kotlin.String,
		kotlin.String,
		kotlin.Long,
	) -> Any,
) : (SqlCursor) -> Any {
	override fun invoke(cursor: SqlCursor): Any {
		// The !! on each column throws NullPointerException if that column is NULL in the row.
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
