/*
 * A live query for one room's pending bundle. execute runs a SELECT filtered by room_id, and
 * PendingBundleSelectQueryExecuteBinder fills its one placeholder from this query's room_id field.
 * The mapper given to the constructor turns each cursor row into a result, and any row type can
 * come back as Any. Listeners are registered with the driver under room_pending_key_bundle, the
 * same name the pending upsert and delete notifiers emit.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

class PendingBundleSelectQuery(
	val queries: CryptoRoomQueries,
	val room_id: String,
	mapper: (
		SqlCursor,
	) -> Any,
) : Query<Any>(mapper = mapper) {
	/**
	 * The table name here must match the name that writes emit, or those writes will not reach
	 * this listener.
	 */
	override fun addListener(listener: Listener) {
		(queries.driver as FrameworkSqliteDriver).addListener("room_pending_key_bundle", listener = listener)
	}

	override fun removeListener(listener: Listener) {
		(queries.driver as FrameworkSqliteDriver).removeListener("room_pending_key_bundle", listener = listener)
	}

	/**
	 * The binder reads room_id when the query runs, so each execution binds this instance's value.
	 */
	override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
		(queries.driver as FrameworkSqliteDriver).executeQuery(sql = "SELECT room_pending_key_bundle.room_id, room_pending_key_bundle.inviter, room_pending_key_bundle.accepted_at FROM room_pending_key_bundle WHERE room_id = ?", mapper = mapper, binders = PendingBundleSelectQueryExecuteBinder(this))

	/**
	 * The label gives the source file and the query name.
	 */
	override fun toString(): String = "CryptoRoomKeyBundle.sq:pendingBundleSelect"
}
