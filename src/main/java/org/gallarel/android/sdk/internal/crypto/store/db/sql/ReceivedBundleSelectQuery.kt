/*
 * A live query for one received bundle, picked by room id and sender user id. execute binds both
 * fields through ReceivedBundleSelectQueryExecuteBinder, and the constructor's mapper turns each
 * row into a result. Listeners are keyed by received_room_key_bundle, the name the received upsert
 * and delete notifiers emit.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import org.gallarel.android.sdk.internal.database.sqldelight.FrameworkSqliteDriver

class ReceivedBundleSelectQuery(
	val queries: CryptoRoomQueries,
	val room_id: String,
	val sender_user_id: String,
	mapper: (
		SqlCursor,
	) -> Any,
) : Query<Any>(mapper = mapper) {
	/**
	 * The listener name must match the table name that writes emit, or those writes will not reach
	 * this query's listeners.
	 */
	override fun addListener(listener: Listener) {
		(queries.driver as FrameworkSqliteDriver).addListener("received_room_key_bundle", listener = listener)
	}

	override fun removeListener(listener: Listener) {
		(queries.driver as FrameworkSqliteDriver).removeListener("received_room_key_bundle", listener = listener)
	}

	/**
	 * Both conditions are joined by AND, so a row is returned only if room and sender both match;
	 * with no match the mapper gets an empty cursor.
	 */
	override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> =
		(queries.driver as FrameworkSqliteDriver).executeQuery(sql = "SELECT received_room_key_bundle.room_id, received_room_key_bundle.sender_user_id, received_room_key_bundle.sender_key, received_room_key_bundle.bundle_json FROM received_room_key_bundle WHERE room_id = ? AND sender_user_id = ?", mapper = mapper, binders = ReceivedBundleSelectQueryExecuteBinder(this))

	/**
	 * The label gives the source file and the query name.
	 */
	override fun toString(): String = "CryptoRoomKeyBundle.sq:receivedBundleSelect"
}
