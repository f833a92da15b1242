/*
 * Holds one user_id and pinned_master_key pair and binds both as string parameters of a prepared
 * statement.
 */
package org.gallarel.android.sdk.internal.crypto.store.db.sql

import app.cash.sqldelight.db.SqlPreparedStatement

internal class IdentityPinUpsertBinder : (SqlPreparedStatement) -> Unit {
    private val user_id: String

    private val pinned_master_key: String

    constructor(user_id: String, pinned_master_key: String) : super() {
        this.user_id = user_id
        this.pinned_master_key = pinned_master_key
    }

    override fun invoke(statement: SqlPreparedStatement) {
        // Indices are zero-based, and user_id must come first to match the statement's placeholder
        // order.
        statement.bindString(0, user_id)
        statement.bindString(1, pinned_master_key)
    }
}
