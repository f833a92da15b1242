package org.gallarel.android.sdk.internal.database.sql

import app.cash.sqldelight.db.SqlCursor

/**
 * Internal class for mapping / casting query results
 */
internal object RoomSummaryQueriesSelectEncryptedRoomIdsByMembership1 : Function1<SqlCursor, String> {
	/**
	 * Column 0 must be non-null, or the read throws NullPointerException.
	 */
	override fun invoke(cursor: SqlCursor): String = cursor.getString(0)!!
}
