/*
 * Selects the user_id and was_user_verified_once columns from cross_signing_info for one user_id.
 * Listeners are keyed on "cross_signing_info", which is the key emitted by the delete,
 * insert-ignore and set-verified-once notifiers here.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class XsignSelectByUserIdQuery : Query<Any> {
    val queries: CryptoRoomQueries

    val user_id: String

    constructor(queries: CryptoRoomQueries, user_id: String, mapper: (SqlCursor) -> Any) : super(mapper) {
        this.queries = queries
        this.user_id = user_id
    }

    override fun addListener(listener: Query.Listener) {
        queries.driver.addListener("cross_signing_info", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("cross_signing_info", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        return queries.driver.executeQuery(
            identifier = null,
            sql = """
            |SELECT cross_signing_info.user_id, cross_signing_info.was_user_verified_once FROM cross_signing_info WHERE user_id = ?
            """.trimMargin(),
            mapper = mapper,
            parameters = 1
        ) {
            // The single placeholder receives user_id at index 0, matching parameters = 1.
            bindString(0, user_id)
        }
    }

    override fun toString(): String = "CryptoCrossSigning.sq:xsignSelectByUserId"
}
