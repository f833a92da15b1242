/*
 * Looks up pinned_master_key in identity_pin for one user_id. Listeners are registered under the
 * "identity_pin" table key. That is the same key IdentityPinUpsertNotifier emits, so upserts can
 * re-run this query for its observers.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.Query
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor

class IdentityPinSelectQuery : Query<Any> {
    val queries: CryptoRoomQueries

    val user_id: String

    constructor(queries: CryptoRoomQueries, user_id: String, mapper: (SqlCursor) -> Any) : super(mapper) {
        this.queries = queries
        this.user_id = user_id
    }

    override fun addListener(listener: Query.Listener) {
        // The driver groups listeners by table name string, so a typo here would leave this query
        // deaf to identity_pin changes.
        queries.driver.addListener("identity_pin", listener = listener)
    }

    override fun removeListener(listener: Query.Listener) {
        queries.driver.removeListener("identity_pin", listener = listener)
    }

    override fun <R> execute(mapper: (SqlCursor) -> QueryResult<R>): QueryResult<R> {
        return queries.driver.executeQuery(
            identifier = null,
            sql = """
            |SELECT pinned_master_key FROM identity_pin WHERE user_id = ?
            """.trimMargin(),
            mapper = mapper,
            parameters = 1
        ) {
            // Index 0 fills the single ? placeholder, and parameters = 1 must match that
            // placeholder count.
            bindString(0, user_id)
        }
    }

    override fun toString(): String = "CryptoCrossSigning.sq:identityPinSelect"
}
